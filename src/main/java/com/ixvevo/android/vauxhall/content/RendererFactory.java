package com.ixvevo.android.vauxhall.content;

import android.graphics.Bitmap;

import com.ixvevo.android.vauxhall.foliomodel.Asset;
import com.ixvevo.android.vauxhall.foliomodel.PdfAsset;
import com.ixvevo.android.vauxhall.foliomodel.RasterAsset;
import com.ixvevo.android.vauxhall.image.BitmapFactory;
import com.ixvevo.android.vauxhall.image.BitmapPool;
import com.ixvevo.android.vauxhall.model.Article;
import com.ixvevo.android.vauxhall.pdf.PdfManager;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the renderers that turn an article's assets into bitmaps. Asset paths are relative to the
 * article's folder.
 */
@Singleton
public class RendererFactory
{
	private static final float THUMBNAIL_SCALE = 0.25f;
	private static final float VIEWPORT_SCALE = 2f;

	private final BitmapFactory _bitmapFactory;
	private final PdfManager _pdfManager;
	private final BitmapPool _bitmapPool;

	@Inject
	public RendererFactory(BitmapFactory bitmapFactory, PdfManager pdfManager, BitmapPool bitmapPool)
	{
		_bitmapFactory = bitmapFactory;
		_pdfManager = pdfManager;
		_bitmapPool = bitmapPool;
	}

	/**
	 * Renders an asset; a bitmap no longer shown goes back to the bitmap pool.
	 */
	public abstract class Renderer
	{
		/**
		 * Throws IOException when the asset cannot be rendered.
		 */
		public abstract Bitmap render() throws IOException;

		public void release(Bitmap bitmap)
		{
			_bitmapPool.put(bitmap);
		}
	}

	private static File getFile(Article article, Asset asset)
	{
		return new File(article.getRoot(), asset.uri.getPath());
	}

	public Renderer rendererForAsset(Article article, RasterAsset asset)
	{
		final File file = getFile(article, asset);
		return new Renderer()
		{
			@Override
			public Bitmap render() throws IOException
			{
				Bitmap bitmap = _bitmapFactory.decodeFile(file);
				if (bitmap == null)
				{
					throw new IOException("Cannot decode " + file);
				}
				return bitmap;
			}
		};
	}

	/**
	 * A thumbnail renders the page small, the viewport large, and the page otherwise at its size.
	 */
	public Renderer rendererForPdfAsset(Article article, final PdfAsset asset, boolean thumbnail, boolean viewport)
	{
		final File file = getFile(article, asset);
		final float scale = thumbnail ? THUMBNAIL_SCALE : (viewport ? VIEWPORT_SCALE : 1f);
		return new Renderer()
		{
			@Override
			public Bitmap render() throws IOException
			{
				return _pdfManager.renderPage(file, asset.pageIndex, scale);
			}
		};
	}
}
