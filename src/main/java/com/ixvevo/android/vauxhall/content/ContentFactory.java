/*
 * Builds the on-screen content object for a tile by choosing a view type from the runtime class of
 * the tile's content asset. Raster and PDF assets become a CrossfadeView that stacks an optional
 * thumbnail background under a foreground layer, with PDF adding a third viewport layer. HTML
 * assets become an HtmlAssetView. Renderers come from the injected RendererFactory, and the
 * injected fields must be populated before any method here is called.
 */
package com.ixvevo.android.vauxhall.content;

import android.content.Context;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.foliomodel.HtmlAsset;
import com.ixvevo.android.vauxhall.foliomodel.PdfAsset;
import com.ixvevo.android.vauxhall.foliomodel.RasterAsset;
import com.ixvevo.android.vauxhall.foliomodel.Tile;
import com.ixvevo.android.vauxhall.folioview.controller.FolioViewUtils;
import com.ixvevo.android.vauxhall.folioview.model.FolioViewModel;
import com.ixvevo.android.vauxhall.image.BitmapFactory;
import com.ixvevo.android.vauxhall.model.Article;
import com.ixvevo.android.vauxhall.pdf.PdfManager;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.ActivityLifecycleService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentFactory {

    @Inject RendererFactory _rendererFactory;
    @Inject FolioViewUtils _folioViewUtils;
    @Inject BitmapFactory _bitmapFactory;
    @Inject PdfManager _pdfManager;
    @Inject FolioViewModel _folioViewModel;
    @Inject SignalFactory _signalFactory;
    @Inject ActivityLifecycleService _activityLifecycleService;

    @Inject
    public ContentFactory() {
    }

    /**
     * Returns null when the tile is null or its content is none of RasterAsset, PdfAsset or
     * HtmlAsset, so callers must handle a null result.
     */
    public IContent contentForTile(Article article, Tile tile, Context context) {
        IContent result = null;
        if (tile != null) {
            RasterAsset browseThumbnail;
            // A browse thumbnail of any non-raster type is treated as absent rather than rejected,
            // so the tile still gets content, just without a background layer.
            if (tile.browseThumbnail instanceof RasterAsset) {
                browseThumbnail = (RasterAsset) tile.browseThumbnail;
            } else {
                browseThumbnail = null;
            }
            if (tile.content instanceof RasterAsset) {
                result = contentForRasterAsset(article, (RasterAsset) tile.content, browseThumbnail, context);
            }
            else if (tile.content instanceof PdfAsset) {
                result = contentForPdfAsset(article, (PdfAsset) tile.content, browseThumbnail, context);
            }
            else if (tile.content instanceof HtmlAsset) {
                result = contentForHtmlAsset(article, (HtmlAsset) tile.content, browseThumbnail, context);
            }
        }
        return result;
    }

    private CrossfadeView contentForRasterAsset(Article article, RasterAsset asset, RasterAsset rawThumbnail, Context context) {
        // With no thumbnail the background layer is null, and CrossfadeView receives null in that
        // slot.
        AssetView background = (rawThumbnail == null) ? null : new AssetView(context, rawThumbnail, _rendererFactory.rendererForAsset(article, rawThumbnail), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);
        AssetView foreground = new AssetView(context, asset, _rendererFactory.rendererForAsset(article, asset), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);

        // Raster content has no viewport layer, so the third layer argument is null.
        return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, background, foreground, null, _signalFactory, -1);
    }

    private CrossfadeView contentForPdfAsset(Article article, PdfAsset asset, RasterAsset rawThumbnail, Context context) {
        DpsLog.d(DpsLogCategory.FOLIO_VIEW, "%s -- %s", asset.uri.toString(), (rawThumbnail == null) ? null : rawThumbnail.uri.toString());
        AssetView background = (rawThumbnail == null) ? null : new AssetView(context, rawThumbnail, _rendererFactory.rendererForAsset(article, rawThumbnail), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);
        // Foreground and viewport render the same PDF asset through two separate renderers that
        // differ only in the last flag (false here, true for the viewport), and each gets its own
        // load priority type.
        AssetView foreground = new AssetView(context, asset, _rendererFactory.rendererForPdfAsset(article, asset, false, false), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);
        AssetView viewport = new AssetView(context, asset, _rendererFactory.rendererForPdfAsset(article, asset, false, true), LoadPriority.ContentType.TILE_VIEWPORT, _signalFactory);
        return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, background, foreground, viewport, _signalFactory, -1);
    }

    private IContent contentForHtmlAsset(Article article, HtmlAsset asset, RasterAsset rawThumbnail, Context context) {
        DpsLog.v(DpsLogCategory.HTML, "contentForHtmlAsset");
        // The article's named anchor is read and reset here, so building a second HTML view for
        // the same article does not receive the anchor again.
        String namedAnchor = article.getAndResetNamedAnchor();
        boolean trustedContent = article.isTrustedContent();
        // HTML content ignores the thumbnail and gets no crossfade layers.
        return new HtmlAssetView(context, asset, LoadPriority.ContentType.TILE_FOREGROUND, namedAnchor, trustedContent, _signalFactory, _activityLifecycleService);
    }

}
