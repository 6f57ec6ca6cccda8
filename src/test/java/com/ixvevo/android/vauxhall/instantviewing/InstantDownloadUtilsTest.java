/*
 * Checks that InstantDownloadUtils.handleOverlays walks a nested overlay tree, copies each file
 * asset from the folio's asset base into the folio folder and adds up the bytes. A missing source
 * makes it return false, but the other copies still go ahead.
 */
package com.ixvevo.android.vauxhall.instantviewing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.foliomodel.Asset;
import com.ixvevo.android.vauxhall.foliomodel.HyperlinkOverlay;
import com.ixvevo.android.vauxhall.foliomodel.ImageOverlay;
import com.ixvevo.android.vauxhall.foliomodel.MultiStateOverlay;
import com.ixvevo.android.vauxhall.foliomodel.ScrollableFrameOverlay;
import com.ixvevo.android.vauxhall.foliomodel.VideoOverlay;
import com.ixvevo.android.vauxhall.model.Folio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InstantDownloadUtilsTest
{
	@Test
	public void handleOverlaysFetchesEveryFileAssetOfANestedTreeAndCountsTheBytesOrFailsOnAMissingOne() throws Exception
	{
		File source = Files.createTempDirectory("assetBase").toFile();
		// The sizes 100, 20 and 3 bytes make each sum unique: all three give 123, while a.png and
		// movie.mp4 alone give 103.
		Files.write(new File(source, "a.png").toPath(), new byte[100]);
		Files.write(new File(source, "link.html").toPath(), new byte[20]);
		Files.write(new File(source, "movie.mp4").toPath(), new byte[3]);
		Folio folio = new Folio("iv1", null, null, null, null, null, null, true, true, false);
		folio.setAssetBase(Uri.fromFile(source).toString());

		// multi-state overlay > image, scrollable frame > link, video
		ImageOverlay image = new ImageOverlay();
		image.portraitAsset = new Asset(Uri.parse("file:///a.png"));
		// An http asset is not fetched, so it adds nothing to the count.
		image.landscapeAsset = new Asset(Uri.parse("http://localhost/remote.png"));
		HyperlinkOverlay link = new HyperlinkOverlay();
		link.uri = Uri.parse("file:///link.html");
		VideoOverlay video = new VideoOverlay();
		// The scheme is upper case, yet the file is still fetched, as its 3 bytes in the total
		// show.
		video.uri = Uri.parse("FILE:///movie.mp4");
		ScrollableFrameOverlay frame = new ScrollableFrameOverlay();
		frame.portraitChildren.add(link);
		frame.landscapeChildren.add(video);
		MultiStateOverlay.State state = new MultiStateOverlay.State();
		state.portraitChildren.add(image);
		state.landscapeChildren.add(frame);
		MultiStateOverlay tree = new MultiStateOverlay();
		tree.states.put("s1", state);

		InstantDownloadUtils utils = MainApplication.getApplication().getApplicationGraph().get(InstantDownloadUtils.class);
		assertTrue(utils.handleOverlays(folio, tree));
		// 123 = 100 + 20 + 3, taken from all three levels of the tree.
		assertEquals(123, utils.getBytesDownloaded());
		File folder = utils._instantViewingUtils.getFolioFolder(folio);
		assertEquals(100, new File(folder, "a.png").length());
		assertEquals(20, new File(folder, "link.html").length());
		assertEquals(3, new File(folder, "movie.mp4").length());

		// one missing: the others are still fetched
		new File(source, "link.html").delete();
		new File(folder, "a.png").delete();
		// A fresh instance is taken from the graph so the count below covers only this run.
		utils = MainApplication.getApplication().getApplicationGraph().get(InstantDownloadUtils.class);
		assertFalse(utils.handleOverlays(folio, tree));
		// 103 = 100 for a.png, deleted and fetched again, plus 3 for movie.mp4, which is copied
		// again though already present. link.html adds nothing.
		assertEquals(103, utils.getBytesDownloaded());
		assertTrue(new File(folder, "a.png").exists());
	}
}
