/*
 * Builds tile content through ContentFactory for a throwaway article folder and follows its
 * lifecycle as views are attached to and detached from a plain activity. Helpers write blank PNGs
 * of chosen sizes, so each layer can be told apart by its bitmap width. Other helpers wrap a
 * thumbnail and a content asset into a Tile, and hook a ContentReadyHandler whose show and hide
 * calls are recorded in _events. Attaching sets the content view and idles the main looper, so
 * loads begun on attach finish before the assertions.
 */
package com.ixvevo.android.vauxhall.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.content.delegates.IContentLifecycle.ReadyState;
import com.ixvevo.android.vauxhall.foliomodel.Asset;
import com.ixvevo.android.vauxhall.foliomodel.HtmlAsset;
import com.ixvevo.android.vauxhall.foliomodel.PdfAsset;
import com.ixvevo.android.vauxhall.foliomodel.RasterAsset;
import com.ixvevo.android.vauxhall.foliomodel.Tile;
import com.ixvevo.android.vauxhall.model.Article;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.utils.concurrent.ThreadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentFactoryTest
{
	private File _root;
	private Article _article;
	private ContentFactory _contentFactory;
	private Activity _activity;
	private final List<String> _events = new ArrayList<String>();

	@Before
	public void setUp() throws Exception
	{
		// Each test gets a fresh temporary folder as the article root, and relative asset paths
		// are written and read under it.
		_root = Files.createTempDirectory("article").toFile();
		_article = new Article("a1", new Folio("f1", null, null, null, null, null, null, true, true, false), _root);
		_contentFactory = MainApplication.getApplication().getApplicationGraph().get(ContentFactory.class);
		_activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void writePng(String path, int width, int height) throws Exception
	{
		File file = new File(_root, path);
		// Parent folders such as images/ are created first, or the stream could not be opened.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// Only the bitmap's size matters, not its pixels.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static RasterAsset raster(String path)
	{
		return new RasterAsset(Uri.parse(path));
	}

	private IContent content(Asset thumbnail, Asset asset)
	{
		Tile tile = new Tile();
		tile.browseThumbnail = thumbnail;
		tile.content = asset;
		return _contentFactory.contentForTile(_article, tile, _activity);
	}

	private void readyHandler(IContent content)
	{
		// As the first test shows, show is recorded once the content reaches READY_TO_DISPLAY, and
		// hide once it falls back to UNLOADED.
		new ContentReadyHandler("key", List.<IContent>of(content), new ContentReadyHandler.ContentReadyListener()
		{
			public void onShowContent(Object key)
			{
				_events.add("show");
			}

			public void onHideContent(Object key)
			{
				_events.add("hide");
			}
		}, ReadyState.READY_TO_DISPLAY, new ThreadUtils());
	}

	private void attach(View view)
	{
		// Setting a new content view detaches the previous one, which is how the tests trigger
		// detachment.
		_activity.setContentView(view);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int bitmapWidth(View layer)
	{
		// Works only for layers that are AssetViews showing a BitmapDrawable; other layers fail
		// the casts.
		return ((BitmapDrawable) ((AssetView) layer).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void rasterTileLoadsItsLayersWhenAttachedAndShowsOnceThenHidesWhenDetached() throws Exception
	{
		writePng("images/thumb.png", 4, 3);
		writePng("images/page.png", 16, 12);
		CrossfadeView view = (CrossfadeView) content(raster("images/thumb.png"), raster("images/page.png"));
		readyHandler(view);
		// Nothing is loaded before the view is attached.
		assertEquals(ReadyState.UNLOADED, view.getLifecycleDelegate().getReadyState());

		attach(view);
		assertEquals(ReadyState.READY_TO_DISPLAY, view.getLifecycleDelegate().getReadyState());
		// Layer 0 is the 4-pixel thumbnail and layer 1 is the 16-pixel page.
		assertEquals(4, bitmapWidth(view.getChildAt(0)));
		assertEquals(16, bitmapWidth(view.getChildAt(1)));
		assertEquals(List.of("show"), _events);

		// detached, it falls back and is hidden
		attach(new FrameLayout(_activity));
		assertEquals(ReadyState.UNLOADED, view.getLifecycleDelegate().getReadyState());
		assertEquals(List.of("show", "hide"), _events);
	}

	@Test
	public void rasterTileWithoutRasterThumbnailHasOnlyItsForeground() throws Exception
	{
		writePng("page.png", 8, 8);
		// With no thumbnail, or with a PDF thumbnail, there is no raster background layer, so only
		// the 8-pixel foreground remains.
		for (Asset thumbnail : new Asset[] { null, new PdfAsset(Uri.parse("page.pdf"), 0) })
		{
			CrossfadeView view = (CrossfadeView) content(thumbnail, raster("page.png"));
			attach(view);
			assertEquals(1, view.getChildCount());
			assertEquals(8, bitmapWidth(view.getChildAt(0)));
			assertEquals(ReadyState.READY_TO_DISPLAY, view.getLifecycleDelegate().getReadyState());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void missingOrUnreadableImagesLeaveTheTileUnloadedAndHidden() throws Exception
	{
		// page.png holds text rather than image data, and missing.png is never written.
		Files.write(new File(_root, "page.png").toPath(), "not an image".getBytes());
		CrossfadeView view = (CrossfadeView) content(raster("missing.png"), raster("page.png"));
		readyHandler(view);
		attach(view);
		assertEquals(ReadyState.UNLOADED, view.getLifecycleDelegate().getReadyState());
		assertNull(((AssetView) view.getChildAt(0)).getDrawable());
		assertNull(((AssetView) view.getChildAt(1)).getDrawable());
		// No show was recorded, so there can be no hide either.
		assertTrue(_events.isEmpty());
	}

	@Test
	public void pdfTileRendersThumbnailWhenItHasOnePageAndViewport() throws Exception
	{
		writePng("thumb.png", 4, 2);
		Files.write(new File(_root, "page.pdf").toPath(), "%PDF-1.4 << /Type /Page /MediaBox [0 0 200 100] >>".getBytes());
		CrossfadeView view = (CrossfadeView) content(raster("thumb.png"), new PdfAsset(Uri.parse("page.pdf"), 0));
		attach(view);
		assertEquals(ReadyState.READY_TO_DISPLAY, view.getLifecycleDelegate().getReadyState());
		assertEquals(4, bitmapWidth(view.getChildAt(0)));
		// There are three layers: the 4-pixel thumbnail, the page at 200 pixels and the viewport
		// at twice that, 400.
		assertEquals(200, bitmapWidth(view.getChildAt(1)));
		assertEquals(400, bitmapWidth(view.getChildAt(2)));

		// without a raster thumbnail, it has only the page and the viewport
		CrossfadeView noThumbnail = (CrossfadeView) content(null, new PdfAsset(Uri.parse("page.pdf"), 0));
		attach(noThumbnail);
		assertEquals(2, noThumbnail.getChildCount());
		assertEquals(200, bitmapWidth(noThumbnail.getChildAt(0)));
	}

	@Test
	public void htmlTileLoadsItsPageAtTheNamedAnchorWhenAttached() throws Exception
	{
		File page = new File(_root, "index.html");
		Files.write(page.toPath(), "<html><body id='intro'>Hi</body></html>".getBytes());
		_article.setNamedAnchor("intro");
		HtmlAssetView view = (HtmlAssetView) content(null, new HtmlAsset(Uri.fromFile(page)));
		attach(view);
		// The named anchor is appended to the file URI as a fragment.
		assertEquals(Uri.fromFile(page) + "#intro", shadowOf(view).getLastLoadedUrl());
		// The state is still LOADING because the page has been requested but not yet reported as
		// loaded.
		assertEquals(ReadyState.LOADING, view.getLifecycleDelegate().getReadyState());
		// Loading consumed the anchor, so it reads as null afterwards.
		assertNull(_article.getAndResetNamedAnchor());
	}
}
