/*
 * Walks an overlay tree and downloads the assets its overlays reference. The download runs only
 * for uris with the "file" scheme, through InstantViewingUtils.backgroundDownloadAsset.
 * handleOverlays dispatches on the overlay's type, and container overlays recurse back into it for
 * their children. Each leaf ends in handleOverlayAssetUri, which adds the returned byte count to
 * _bytesDownloaded or reports failure when the count is negative. Results are combined so that
 * every asset is still attempted after an earlier one fails. Progress state is set up by
 * initBackgroundDownload or resetProgress before a walk and read back through the getters.
 */
package com.ixvevo.android.vauxhall.instantviewing;

import android.net.Uri;

import com.ixvevo.android.vauxhall.foliomodel.Asset;
import com.ixvevo.android.vauxhall.foliomodel.AudioOverlay;
import com.ixvevo.android.vauxhall.foliomodel.ButtonOverlay;
import com.ixvevo.android.vauxhall.foliomodel.HyperlinkOverlay;
import com.ixvevo.android.vauxhall.foliomodel.ImageOverlay;
import com.ixvevo.android.vauxhall.foliomodel.ImagePanOverlay;
import com.ixvevo.android.vauxhall.foliomodel.ImageSequenceOverlay;
import com.ixvevo.android.vauxhall.foliomodel.MultiStateOverlay;
import com.ixvevo.android.vauxhall.foliomodel.Overlay;
import com.ixvevo.android.vauxhall.foliomodel.ScrollableFrameOverlay;
import com.ixvevo.android.vauxhall.foliomodel.VideoOverlay;
import com.ixvevo.android.vauxhall.foliomodel.WebviewOverlay;
import com.ixvevo.android.vauxhall.foliomodel.parser.FolioXmlReader;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.FileUtils;
import com.ixvevo.android.vauxhall.utils.factories.StreamFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** Download the images, audio, video and other assets referenced by folio overlays,
 * keeping count of the bytes downloaded
 */
public class InstantDownloadUtils
{
    /**
     * The fallback starting value for progress used by initBackgroundDownload.
     */
    public final long BLOCKSIZE = 30000;
    @Inject FileUtils _fileUtils;
    @Inject InstantViewingUtils _instantViewingUtils;
    @Inject StreamFactory _streamFactory;
    @Inject FolioXmlReader _folioXmlReader;
    @Inject SignalFactory _signalFactory;

    /**
     * The running total can start from a seeded value, so it is not only bytes actually fetched.
     */
    private long _bytesDownloaded = 0L;
    /**
     * Set only by setPreviousBlock and cleared by resetProgress; nothing in the walk reads or
     * changes it.
     */
    private long _previousBlock = 0L;

    public InstantDownloadUtils()
    {

    }

    /** Initialize the first progress value
     */
    public void initBackgroundDownload(long typicalDownloadLow, long typicalDownloadHigh)
    {
        long startVal = typicalDownloadLow;

        // If the high bound does not exceed the low one, progress starts at BLOCKSIZE instead. For
        // example, low 5000 and high 2000 (or high 5000) gives 30000, while low 5000 and high
        // 80000 gives 5000.
        if (typicalDownloadHigh <= startVal)
        {
            startVal = BLOCKSIZE;
        }

        resetProgress(startVal);
    }

    public void resetProgress(long startVal)
    {
        // Replaces the total rather than adding to it, and clears the previous block.
        _bytesDownloaded = startVal;
        _previousBlock = 0L;
    }

    public void incBytesDownloaded(long newBytes)
    {
        // Adds to the same total that handleOverlayAssetUri adds to.
        _bytesDownloaded += newBytes;
    }

    public long getBytesDownloaded()
    {
        return _bytesDownloaded;
    }

    public void setPreviousBlock(long val)
    {
        _previousBlock = val;
    }

    public long getPreviousBlock()
    {
        return _previousBlock;
    }

    /** Download the assets of this overlay, descending into child overlays
     * @param overlay The overlay to start from
     */
    public boolean handleOverlays(Folio folio, Overlay overlay)
    {
        // Stays true for an overlay type not listed below, and for null, since instanceof is false
        // for null. The first matching branch wins, so if one listed type extended another, only
        // the earlier handler would run.
        boolean successfulDownload = true;

        if (overlay instanceof ImageOverlay)
        {
            successfulDownload = handleImageOverlay(folio, (ImageOverlay)overlay);
        }
        else if (overlay instanceof AudioOverlay)
        {
            successfulDownload = handleAudioOverlay(folio, (AudioOverlay)overlay);
        }
        else if (overlay instanceof VideoOverlay)
        {
            successfulDownload = handleVideoOverlay(folio, (VideoOverlay)overlay);
        }
        else if (overlay instanceof ButtonOverlay)
        {
            successfulDownload = handleButtonOverlay(folio, (ButtonOverlay)overlay);
        }
        else if (overlay instanceof HyperlinkOverlay)
        {
            successfulDownload = handleHyperlinkOverlay(folio, (HyperlinkOverlay)overlay);
        }
        else if (overlay instanceof WebviewOverlay)
        {
            successfulDownload = handleWebviewOverlay(folio, (WebviewOverlay)overlay);
        }
        else if (overlay instanceof MultiStateOverlay)
        {
            successfulDownload = handleMultiStateOverlay(folio, (MultiStateOverlay)overlay);
        }
        else if (overlay instanceof ScrollableFrameOverlay)
        {
            successfulDownload = handleScrollableFrameOverlay(folio, (ScrollableFrameOverlay)overlay);
        }
        else if (overlay instanceof ImagePanOverlay)
        {
            successfulDownload = handleImagePanOverlay(folio, (ImagePanOverlay)overlay);
        }
        else if (overlay instanceof ImageSequenceOverlay)
        {
            successfulDownload = handleImageSequenceOverlay(folio, (ImageSequenceOverlay)overlay);
        }

        return successfulDownload;
    }

    private boolean handleImageOverlay(Folio folio, ImageOverlay imgOverlay)
    {
        // Null assets among these four are skipped by handleAssets and count as success.
        return handleAssets(folio, imgOverlay.portraitAsset, imgOverlay.portraitPdfThumbnail, imgOverlay.landscapeAsset, imgOverlay.landscapePdfThumbnail);
    }

    private boolean handleAudioOverlay(Folio folio, AudioOverlay audioOverlay)
    {
        // All five results are computed before being joined with the non-short-circuit &. The play
        // and pause assets are therefore still downloaded when the audio uri fails.
        boolean audioDownloaded = handleOverlayAssetUri(folio, audioOverlay.uri);
        boolean portraitPlayDownloaded = handleAssets(folio, audioOverlay.portraitPlayAssets);
        boolean portraitPauseDownloaded = handleAssets(folio, audioOverlay.portraitPauseAssets);
        boolean landscapePlayDownloaded = handleAssets(folio, audioOverlay.landscapePlayAssets);
        boolean landscapePauseDownloaded = handleAssets(folio, audioOverlay.landscapePauseAssets);

        return (audioDownloaded & portraitPlayDownloaded & portraitPauseDownloaded & landscapePlayDownloaded & landscapePauseDownloaded);
    }

    private boolean handleVideoOverlay(Folio folio, VideoOverlay videoOverlay)
    {
        return handleOverlayAssetUri(folio, videoOverlay.uri);
    }

    private boolean handleButtonOverlay(Folio folio, ButtonOverlay buttonOverlay)
    {
        return handleAssets(folio, buttonOverlay.portraitDisabledAsset, buttonOverlay.portraitDownAsset, buttonOverlay.portraitNormalAsset, buttonOverlay.portraitSelectedAsset, buttonOverlay.landscapeDisabledAsset, buttonOverlay.landscapeDownAsset, buttonOverlay.landscapeNormalAsset, buttonOverlay.landscapeSelectedAsset);
    }

    private boolean handleHyperlinkOverlay(Folio folio, HyperlinkOverlay hyperlinkOverlay)
    {
        boolean result = handleOverlayAssetUri(folio, hyperlinkOverlay.uri);
        // The download call sits on the left of && so it still runs when result is already false.
        // Swapping the operands would skip the remaining downloads after the first failure.
        result = handleOverlayAssetUri(folio, hyperlinkOverlay.downStateAssetUri) && result;
        result = handleOverlayAssetUri(folio, hyperlinkOverlay.upStateAssetUri) && result;

        return result;
    }

    private boolean handleWebviewOverlay(Folio folio, WebviewOverlay webviewOverlay)
    {
        return handleOverlayAssetUri(folio, webviewOverlay.uri);
    }

    private boolean handleMultiStateOverlay(Folio folio, MultiStateOverlay multiOverlay)
    {
        boolean successfulDownload = true;

        List<MultiStateOverlay.State> tempList = new ArrayList<MultiStateOverlay.State>();

        // states is a map whose values alone are walked; its keys play no part. An empty map
        // yields true.
        if (!multiOverlay.states.isEmpty())
        {
            tempList.addAll(multiOverlay.states.values());

            for (MultiStateOverlay.State state : tempList)
            {
                if (!state.portraitChildren.isEmpty())
                {
                    for (Overlay pOverlay : state.portraitChildren)
                    {
                        // handleOverlays is called before the ternary is decided, so every child
                        // is downloaded. Once any child fails, the flag stays false.
                        successfulDownload = handleOverlays(folio, pOverlay) == false ? false : successfulDownload;
                    }
                }

                if (!state.landscapeChildren.isEmpty())
                {
                    for (Overlay lOverlay : state.landscapeChildren)
                    {
                        successfulDownload = handleOverlays(folio, lOverlay) == false ? false : successfulDownload;
                    }
                }
            }
        }

        return successfulDownload;
    }

    private boolean handleScrollableFrameOverlay(Folio folio, ScrollableFrameOverlay scrollingOverlay)
    {
        boolean successfulDownload = true;

        // portraitChildren and landscapeChildren must be non-null, because isEmpty() is called on
        // them directly. An empty list just contributes true.
        if (!scrollingOverlay.portraitChildren.isEmpty())
        {
            for (Overlay pOverlay : scrollingOverlay.portraitChildren)
            {
                successfulDownload = handleOverlays(folio, pOverlay) == false ? false : successfulDownload;
            }
        }

        if (!scrollingOverlay.landscapeChildren.isEmpty())
        {
            for (Overlay lOverlay : scrollingOverlay.landscapeChildren)
            {
                successfulDownload = handleOverlays(folio, lOverlay) == false ? false : successfulDownload;
            }
        }

        return successfulDownload;
    }

    private boolean handleImagePanOverlay(Folio folio, ImagePanOverlay imagePanOverlay)
    {
        return handleAssets(folio, imagePanOverlay.portraitAsset, imagePanOverlay.landscapeAsset);
    }

    private boolean handleImageSequenceOverlay(Folio folio, ImageSequenceOverlay imageSequenceOverlay)
    {
        // Both sequences are fetched before combining, so a portrait failure does not skip the
        // landscape assets.
        boolean portraitDownloaded = handleAssets(folio, imageSequenceOverlay.portraitAssets);
        boolean landscapeDownloaded = handleAssets(folio, imageSequenceOverlay.landscapeAssets);

        return (portraitDownloaded & landscapeDownloaded);
    }

    /**
     * Covers both a null varargs array and null entries. With no non-null asset, the result is
     * true.
     */
    private boolean handleAssets(Folio folio, Asset... assets)
    {
        boolean successfulDownload = true;

        if (assets != null)
        {
            for (Asset asset : assets)
            {
                if (asset != null)
                {
                    // Calling first and then joining with && keeps every asset downloaded even
                    // after a failure.
                    successfulDownload = handleOverlayAssetUri(folio, asset.uri) && successfulDownload;
                }
            }
        }

        return successfulDownload;
    }

    /**
     * Same rules as the varargs overload, for the list fields of audio and image-sequence
     * overlays.
     */
    private boolean handleAssets(Folio folio, List<Asset> assets)
    {
        boolean successfulDownload = true;

        if (assets != null)
        {
            for (Asset asset : assets)
            {
                if (asset != null)
                {
                    successfulDownload = handleOverlayAssetUri(folio, asset.uri) && successfulDownload;
                }
            }
        }

        return successfulDownload;
    }

    /** Download the asset if its uri uses the "file" scheme; other uris are skipped
     */
    private boolean handleOverlayAssetUri(Folio folio, Uri uri)
    {
        boolean successfulDownload = true;

        if (uri != null)
        {
            // A uri without a scheme is skipped and counts as success.
            if (uri.getScheme() != null)
            {
                // The comparison ignores case, so "FILE" also matches. Schemes such as "http" are
                // skipped and return true, without touching the byte total.
                if (uri.getScheme().toLowerCase().contentEquals("file"))
                {
                    long bytesDownloaded = _instantViewingUtils.backgroundDownloadAsset(folio, uri.getPath());
                    // A negative count marks failure and is not added to the total. Zero counts as
                    // success and adds nothing.
                    if (bytesDownloaded < 0)
                    {
                        successfulDownload = false;
                    }
                    else
                    {
                        // Fetched bytes add onto whatever starting value resetProgress or
                        // initBackgroundDownload placed in the total.
                        _bytesDownloaded += bytesDownloaded;
                    }
                }
            }
        }

        return successfulDownload;
    }
}
