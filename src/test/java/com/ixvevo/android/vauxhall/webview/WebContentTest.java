/*
 * Exercises the web content layer under Robolectric: article views built by ContentFactory, web
 * overlays, their WebViewClients, and the JavaScript interfaces they register. setUp takes the
 * application's object graph and puts one folio with one article into FolioViewModel as the
 * current folio. The tests then drive the clients directly through shouldOverrideUrlLoading,
 * onPageStarted and onPageFinished, and read the results back from shadows. The results checked
 * are loaded URLs, started intents, evaluated scripts and log lines. One test swaps in a shadow
 * that records every evaluated script, because the stock shadow keeps only the last one.
 */
package com.ixvevo.android.vauxhall.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvevo.android.vauxhall.InAppBrowserActivity;
import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.R;
import com.ixvevo.android.vauxhall.content.ContentFactory;
import com.ixvevo.android.vauxhall.content.HtmlAssetView;
import com.ixvevo.android.vauxhall.content.delegates.IContentLifecycle.ReadyState;
import com.ixvevo.android.vauxhall.content.overlays.web.WebOverlayView;
import com.ixvevo.android.vauxhall.foliomodel.HtmlAsset;
import com.ixvevo.android.vauxhall.foliomodel.Tile;
import com.ixvevo.android.vauxhall.foliomodel.WebviewOverlay;
import com.ixvevo.android.vauxhall.folioview.model.FolioViewModel;
import com.ixvevo.android.vauxhall.jsapi.ReadingApiMediator;
import com.ixvevo.android.vauxhall.library.model.LibraryModel;
import com.ixvevo.android.vauxhall.model.Article;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.PreferencesService;

import dagger.ObjectGraph;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebContentTest
{
	private ObjectGraph _graph;
	private Activity _activity;
	private Folio _folio;
	private Article _article;

	@Before
	public void setUp()
	{
		_graph = MainApplication.getApplication().getApplicationGraph();
		_activity = Robolectric.buildActivity(Activity.class).setup().get();
		_folio = new Folio("folio1", "Title", "1", "product1", null, "1.00", "free", true, true, false);
		_article = new Article("article1", _folio, new File("/tmp/article1"));
		// The article is registered in the folio's map so that navto links can find it by id.
		_folio.getArticles().put(_article.getId(), _article);
		// Making this folio current is what lets link handling and the reading bridge resolve
		// "folio1".
		_graph.get(FolioViewModel.class).setCurrentFolio(_folio);
	}

	/**
	 * The tile's content URI points inside the article's folder. The cast depends on
	 * ContentFactory returning an HtmlAssetView for an HtmlAsset tile.
	 */
	private HtmlAssetView articleView()
	{
		Tile tile = new Tile();
		tile.content = new HtmlAsset(Uri.parse("file:///tmp/article1/index.html"));
		return (HtmlAssetView) _graph.get(ContentFactory.class).contentForTile(_article, tile, _activity);
	}

	/**
	 * Keeps every script a web view evaluates; the plain shadow keeps only the last.
	 */
	@Implements(WebView.class)
	public static class ScriptRecordingShadowWebView extends ShadowWebView
	{
		final List<String> _scripts = new ArrayList<String>();

		@Implementation
		@Override
		protected void evaluateJavascript(String script, ValueCallback<String> resultCallback)
		{
			// The script is recorded in call order and never run, so test indexes match evaluation
			// order.
			_scripts.add(script);
		}
	}

	private WebOverlayView overlayView(Context context)
	{
		WebviewOverlay overlay = new WebviewOverlay();
		overlay.id = "overlay1";
		overlay.uri = Uri.parse("http://localhost/overlay");
		return new WebOverlayView(context, overlay, _graph.get(SignalFactory.class));
	}

	/**
	 * A null active network is how the offline state is set up.
	 */
	private void setOnline(boolean online)
	{
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	@Test
	public void httpLinkIsBlockedOfflineAndLoadsOnline()
	{
		HtmlAssetView view = articleView();
		WebViewClient client = shadowOf(view).getWebViewClient();
		setOnline(false);
		// Returning true means the client handled the link itself, so the HTTP page is not loaded
		// while offline. Once online, false hands the load back to the web view.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://localhost/page"));
		setOnline(true);
		assertFalse(client.shouldOverrideUrlLoading(view, "http://localhost/page"));
	}

	@Test
	public void navToLinkMakesTheNamedArticleCurrentAndAnUnknownArticleChangesNothing()
	{
		Article second = new Article("article2", _folio, new File("/tmp/article2"));
		_folio.getArticles().put(second.getId(), second);
		HtmlAssetView view = articleView();
		WebViewClient client = shadowOf(view).getWebViewClient();
		FolioViewModel folioViewModel = _graph.get(FolioViewModel.class);

		// The host names the target article and the fragment becomes that article's pending named
		// anchor. Here "article2#part2" makes article2 current with anchor "part2".
		assertTrue(client.shouldOverrideUrlLoading(view, "navto://article2#part2"));
		assertSame(second, folioViewModel.getCurrentArticle());
		assertEquals("part2", second.getAndResetNamedAnchor());

		// An unknown id is still consumed, yet the current article stays article2.
		assertTrue(client.shouldOverrideUrlLoading(view, "navto://missing"));
		assertSame(second, folioViewModel.getCurrentArticle());
	}

	@Test
	@Config(shadows = ScriptRecordingShadowWebView.class)
	public void finishedPageGetsTheFourBridgeScriptsButAboutBlankGetsNone()
	{
		WebOverlayView view = overlayView(_activity);
		List<String> scripts = ((ScriptRecordingShadowWebView) Shadow.extract(view))._scripts;
		WebViewClient client = shadowOf(view).getWebViewClient();

		// about:blank runs no bridge scripts and leaves the overlay UNLOADED.
		client.onPageStarted(view, "about:blank", null);
		client.onPageFinished(view, "about:blank");
		assertTrue(scripts.isEmpty());
		assertEquals(ReadyState.UNLOADED, view.getLifecycleDelegate().getReadyState());

		client.onPageStarted(view, "http://localhost/overlay", null);
		client.onPageFinished(view, "http://localhost/overlay");
		// A real page gets exactly four scripts, checked in order, and becomes READY_TO_DISPLAY.
		assertEquals(4, scripts.size());
		assertTrue(scripts.get(0).contains("dpsWebView.jsEvent("));
		assertTrue(scripts.get(1).contains("var isApi15 = false;"));
		assertTrue(scripts.get(1).contains("dpsWebView.api15CanScroll("));
		assertTrue(scripts.get(2).contains("data-dps-scrolls"));
		assertTrue(scripts.get(3).contains("dpsWebView.openInNewWindow("));
		assertEquals(ReadyState.READY_TO_DISPLAY, view.getLifecycleDelegate().getReadyState());
	}

	@Test
	public void linkOpenedInANewWindowShowsInTheInAppBrowser()
	{
		HtmlAssetView view = articleView();
		// The interface is looked up under the name the web view registered it with.
		DpsWebViewJavascriptInterface javascriptInterface = (DpsWebViewJavascriptInterface) shadowOf(view).getJavascriptInterface(DpsAbstractWebView.JAVASCRIPT_INTERFACE_NAME);
		javascriptInterface.openInNewWindow("http://localhost/page");

		// openInNewWindow starts an InAppBrowserActivity carrying the URL, which the browser then
		// loads.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(InAppBrowserActivity.class.getName(), intent.getComponent().getClassName());
		InAppBrowserActivity activity = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.in_app_browser_web_view);
		assertEquals("http://localhost/page", shadowOf(webView).getLastLoadedUrl());

		// Inside the browser, links are taken over and loaded in the same web view, so the last
		// loaded URL moves to /next.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/next"));
		assertEquals("http://localhost/next", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void tapOnAHiddenWebOverlayLoadsItAndTracksTheUrlClick()
	{
		// Analytics is switched on before the view is built. The click is then expected in the
		// "Analytics" log.
		_graph.get(PreferencesService.class).setBoolean(R.string.pref_analytics, true);
		WebOverlayView view = overlayView(_activity);
		// A hidden overlay has loaded nothing yet.
		assertNull(shadowOf(view).getLastLoadedUrl());

		long time = SystemClock.uptimeMillis();
		// A down and an up at the same point, 10 ms apart, make a single tap.
		view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 5, 5, 0));
		// Idling the main looper past the double-tap timeout lets any delayed tap handling run
		// before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));

		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals("http://localhost/overlay", shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getTracker().isStarted());
		assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
		assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("URL_CLICK {url=http://localhost/overlay"));
	}

	@Test
	public void goToLibraryFolioSendsTheReadingServiceACurrentFolioUpdate() throws InterruptedException
	{
		HtmlAssetView view = articleView();
		ReadingApiMediator mediator = (ReadingApiMediator) shadowOf(view).getJavascriptInterface(ReadingApiMediator.JAVASCRIPT_INTERFACE_NAME);
		// BridgeInitialized names the page's bridge object ("bridge"), and ReadingAPIReady follows
		// it. The mediator then answers by loading a javascript: URL that calls bridge.input with
		// the current folio.
		mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}},"
			+ "{\"event\":{\"type\":\"ReadingAPIReady\",\"version\":\"1.1\",\"id\":\"reading1\"}}]");
		String init = shadowOf(view).getLastLoadedUrl();
		assertTrue(init, init.startsWith("javascript:bridge.input([{\"path\":\"readingService\",\"update\":{\"currentFolio\":{\"id\":\"folio1\""));
		// The first message is tagged '_initialize', and later ones '_update'.
		assertTrue(init.endsWith("'_initialize')"));

		Folio other = new Folio("folio2", "Other", "2", "product2", null, "2.00", "paid", false, true, false);
		LibraryModel libraryModel = _graph.get(LibraryModel.class);
		// the model's first library update, from the empty store, must not remove the folio put in
		for (long end = System.currentTimeMillis() + 10000; libraryModel.getCurrentStateChangingOperation() != null;)
		{
			// Gives up after ten seconds, polling every 10 ms.
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
		// goto links are resolved against the library model's folios, not the current folio's
		// articles.
		libraryModel.getFolios().put(other.getId(), other);
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "goto://folio2"));

		assertSame(other, _graph.get(FolioViewModel.class).getCurrentFolio());
		String update = shadowOf(view).getLastLoadedUrl();
		assertTrue(update, update.startsWith("javascript:bridge.input([{\"path\":\"readingService\",\"update\":{\"currentFolio\":{\"id\":\"folio2\""));
		assertTrue(update.endsWith("'_update')"));
	}
}
