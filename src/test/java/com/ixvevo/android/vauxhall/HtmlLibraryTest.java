/*
 * Drives the HTML library under Robolectric. Tests launch LibraryActivity, find the library
 * fragment's web view, and talk to it as the page would, by sending JSON to the LibraryApiMediator
 * registered as "libraryApi". The mediator's answers are read back from the last javascript: URL
 * the web view loaded, which has the form library.input(messages,'type'). The tests cover the
 * activation handshake and initial service state, canOpenURL answers against installed activities,
 * tolerance of bad input, forwarding of folio changes from the library model, and analytics gated
 * by the opt-in prompt.
 */
package com.ixvevo.android.vauxhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.ixvevo.android.vauxhall.jsapi.LibraryApiMediator;
import com.ixvevo.android.vauxhall.library.model.LibraryModel;
import com.ixvevo.android.vauxhall.model.Folio;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HtmlLibraryTest
{
	/**
	 * The two events that activate the bridge, sent together as one array; once both have arrived
	 * the mediator answers with an _initialize input.
	 */
	private static final String ACTIVATE = "[{'event':{'type':'BridgeInitialized','bridgeLocation':'library'}},"
		+ "{'event':{'type':'LibraryAPIReady','version':'1.0','id':'library'}}]";

	private LibraryActivity launch()
	{
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), LibraryActivity.class);
		// setup() takes the activity through create, start and resume, so the fragment and its web
		// view exist when the tests read them.
		return Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
	}

	private WebView libraryWebView(LibraryActivity activity)
	{
		HtmlLibraryFragment fragment = (HtmlLibraryFragment) activity.getFragmentManager().findFragmentByTag("libraryFragmentTag");
		return (WebView) fragment.getView().findViewById(R.id.html_library_web_view);
	}

	private static LibraryApiMediator mediator(WebView webView)
	{
		return (LibraryApiMediator) shadowOf(webView).getJavascriptInterface("libraryApi");
	}

	/** What the page sends, written with ' for ". */
	private static void out(WebView webView, String json)
	{
		// Swapping ' for " lets test JSON be written without escapes, so no message here can hold
		// a literal apostrophe.
		mediator(webView).out(json.replace('\'', '"'));
	}

	private static void action(WebView webView, String destination, String data)
	{
		// Wraps one call action in a LibraryAPIActions event; data is spliced in as it is, so it
		// must already be JSON in the ' form.
		out(webView, "{'event':{'type':'LibraryAPIActions','actions':[{'destination':'" + destination + "','action':'call','data':" + data + "}]}}");
	}

	/** The messages of the last input call the web view was given, checking its type. */
	private static JSONArray input(WebView webView, String type) throws Exception
	{
		String url = shadowOf(webView).getLastLoadedUrl();
		// Example: the reply [{"x":1}] arrives as javascript:library.input([{"x":1}],'_update'),
		// and the array between the prefix and the suffix is parsed.
		String prefix = "javascript:library.input(", suffix = ",'" + type + "')";
		// The URL is the assertion message, so a failure shows what was actually loaded.
		assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
		return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
	}

	private static WebView newMediatorWebView()
	{
		WebView webView = new WebView(RuntimeEnvironment.getApplication());
		// A bare web view that carries only the mediator, with no activity, for tests that need
		// only the message protocol.
		webView.addJavascriptInterface(new LibraryApiMediator(webView), "libraryApi");
		return webView;
	}

	@Test
	public void launcherShowsTheLibraryPageWhoseEventsInitializeAllEightServicesAndOpenSignIn() throws Exception
	{
		LibraryActivity activity = launch();
		WebView webView = libraryWebView(activity);
		// Before any page event, the only load is the packaged library page.
		assertEquals("file:///android_asset/library/index.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		// Here the events are sent one at a time rather than as the ACTIVATE array, so the bridge
		// must also accept a single event object.
		out(webView, "{'event':{'type':'BridgeInitialized','bridgeLocation':'library'}}");
		out(webView, "{'event':{'type':'LibraryAPIReady','version':'1.0','id':'library'}}");
		JSONArray init = input(webView, "_initialize");
		Set<String> paths = new HashSet<String>();
		for (int i = 0; i < init.length(); i++)
		{
			JSONObject service = init.getJSONObject(i);
			paths.add(service.getString("path"));
			if (service.getString("path").equals("deviceService"))
			{
				// The device service must report that purchasing is enabled.
				assertTrue(service.getJSONObject("update").getBoolean("isPurchasingEnabled"));
			}
		}
		// The set check catches missing or unexpected paths, and the length check that follows
		// catches duplicates.
		assertEquals(new HashSet<String>(Arrays.asList("authenticationService", "libraryService", "transactionService", "dialogService",
			"deviceService", "configurationService", "analyticsService", "settingsService")), paths);
		assertEquals(8, init.length());

		action(webView, "authenticationService", "{'method':'displaySignIn'}");
		// The sign-in dialog appears only after the main looper runs, so the looper is idled
		// before the fragment is looked up.
		ShadowLooper.idleMainLooper();
		assertNotNull(activity.getFragmentManager().findFragmentByTag("authDialog"));
	}

	@Test
	public void canOpenUrlAnswersWhetherAnInstalledActivityCanViewTheUrl() throws Exception
	{
		WebView webView = newMediatorWebView();
		out(webView, ACTIVATE);
		action(webView, "configurationService", "{'method':'canOpenURL','url':'http://localhost/page','callbackId':'1'}");
		// The update carries back the callbackId the page sent, which pairs each answer with its
		// request.
		JSONObject reply = input(webView, "_update").getJSONObject(0).getJSONObject("update");
		assertEquals("1", reply.getString("callbackId"));
		// No activity resolves the URL yet, so the answer is false.
		assertFalse(reply.getBoolean("urlCanBeOpened"));

		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "localhost.browser";
		browser.activityInfo.name = "localhost.browser.Browser";
		// Registering a resolver for exactly this VIEW intent makes the same query succeed, and
		// callbackId 2 shows that the answer is new.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
			.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/page")), browser);
		action(webView, "configurationService", "{'method':'canOpenURL','url':'http://localhost/page','callbackId':'2'}");
		reply = input(webView, "_update").getJSONObject(0).getJSONObject("update");
		assertEquals("2", reply.getString("callbackId"));
		assertTrue(reply.getBoolean("urlCanBeOpened"));
	}

	@Test
	public void badJsonAndUnknownDestinationsAreSkippedAndLaterActionsStillAnswered() throws Exception
	{
		WebView webView = newMediatorWebView();
		out(webView, ACTIVATE);
		// The last URL is kept so the truncated JSON below can be shown to cause no new load.
		String initUrl = shadowOf(webView).getLastLoadedUrl();
		out(webView, "{'event':");
		assertEquals(initUrl, shadowOf(webView).getLastLoadedUrl());

		// The unknown destination comes first in the batch, so the answer with callbackId 7 shows
		// that processing goes on past it.
		out(webView, "{'event':{'type':'LibraryAPIActions','actions':[{'destination':'noSuchService','action':'call','data':{}},"
			+ "{'destination':'configurationService','action':'call','data':{'method':'canOpenURL','url':'http://localhost/','callbackId':'7'}}]}}");
		assertEquals("7", input(webView, "_update").getJSONObject(0).getJSONObject("update").getString("callbackId"));
	}

	@Test
	public void folioChangesInTheLibraryModelReachThePageOnlyAfterActivation() throws Exception
	{
		LibraryActivity activity = launch();
		WebView webView = libraryWebView(activity);
		LibraryModel model = activity._libraryModel;
		// Waits up to ten seconds for the model's current operation to finish, pumping the main
		// looper between checks.
		long end = System.currentTimeMillis() + 10000;
		while (model.getCurrentStateChangingOperation() != null && System.currentTimeMillis() < end)
		{
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertNull(model.getCurrentStateChangingOperation());

		model.getFolios().put("a", new Folio("a", "Spring", "1", "p.a", null, "1.99", "paid", false, true, false));
		ShadowLooper.idleMainLooper();
		// A change made before activation must not reach the page, so the last URL is still the
		// library page.
		assertEquals("file:///android_asset/library/index.html", shadowOf(webView).getLastLoadedUrl());

		out(webView, ACTIVATE);
		JSONArray init = input(webView, "_initialize");
		// The second initialize message is expected to be the library service, and its folioMap
		// already holds folio a.
		assertEquals("a", init.getJSONObject(1).getJSONObject("update").getJSONArray("folioMap").getJSONObject(0).getString("id"));

		Folio b = new Folio("b", "Summer", "2", "p.b", null, "1.99", "paid", false, true, false);
		// After activation a change is pushed with no looper idle: an add arrives as an update to
		// libraryService.folioMap that lists the new folio.
		model.getFolios().put("b", b);
		JSONObject update = input(webView, "_update").getJSONObject(0);
		assertEquals("libraryService.folioMap", update.getString("path"));
		assertEquals("b", update.getJSONArray("add").getJSONObject(0).getString("id"));

		// Changing a folio targets that folio's own path and sends its new values.
		b.updateWith(new Folio("b", "Summer special", "2", "p.b", null, "1.99", "paid", false, true, false));
		update = input(webView, "_update").getJSONObject(0);
		assertEquals("libraryService.folioMap['b']", update.getString("path"));
		assertEquals("Summer special", update.getJSONObject("update").getString("title"));

		// A removal sends only the removed folio's id.
		model.getFolios().remove("a");
		update = input(webView, "_update").getJSONObject(0);
		assertEquals("libraryService.folioMap", update.getString("path"));
		assertEquals("a", update.getJSONArray("remove").getString(0));
	}

	/** Answers the opt-in prompt shown on launch, then has the page track customEvent3. */
	private boolean customEvent3LoggedAfterAnswering(int button)
	{
		// Clearing the default preferences leaves the opt-in unanswered, so each launch shows the
		// prompt again.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
		LibraryActivity activity = launch();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(button).performClick();
		// Idling runs any work the click posted before the event is sent.
		ShadowLooper.idleMainLooper();

		// Clearing the log leaves only entries from this event for the search below.
		ShadowLog.clear();
		action(libraryWebView(activity), "analyticsService", "{'method':'trackCustomEvent','event':{'analyticsEvent':'customEvent3','variables':{'productId':'p.a'}}}");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
		{
			// A match needs the event name and its productId variable in the same Analytics log
			// line.
			if (item.msg.startsWith("CUSTOM_EVENT3") && item.msg.contains("productId=p.a"))
			{
				return true;
			}
		}
		return false;
	}

	@Test
	public void customEventIsTrackedOnlyAfterTheUserOptedInThroughThePrompt()
	{
		// The test declines first and then accepts, each in a fresh launch with cleared
		// preferences, and only accepting lets the event be logged.
		assertFalse(customEvent3LoggedAfterAnswering(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(customEvent3LoggedAfterAnswering(DialogInterface.BUTTON_POSITIVE));
	}
}
