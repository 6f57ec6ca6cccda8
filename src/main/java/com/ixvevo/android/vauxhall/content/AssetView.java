/*
 * Renders its asset into a bitmap on attach and shows it, moving its lifecycle state from LOADING
 * to READY_TO_DISPLAY, or to UNLOADED if rendering fails. On detach it returns the bitmap to its
 * renderer and goes back to UNLOADED.
 */
package com.ixvevo.android.vauxhall.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixvevo.android.vauxhall.content.delegates.ContentLifecycleDelegate;
import com.ixvevo.android.vauxhall.content.delegates.IContentLifecycle.ReadyState;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.foliomodel.Asset;
import com.ixvevo.android.vauxhall.signal.SignalFactory;

import java.io.IOException;

/**
 * Shows one rendered asset. It renders when attached to a window and gives its bitmap back when
 * detached.
 */
public class AssetView extends ImageView implements IContent
{
	private final Asset _asset;
	private final RendererFactory.Renderer _renderer;
	private final LoadPriority.ContentType _contentType;
	private final ContentLifecycleDelegate _lifecycleDelegate;
	private Bitmap _bitmap = null;

	public AssetView(Context context, Asset asset, RendererFactory.Renderer renderer, LoadPriority.ContentType contentType, SignalFactory signalFactory)
	{
		super(context);
		_asset = asset;
		_renderer = renderer;
		_contentType = contentType;
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
	}

	@Override
	public ContentLifecycleDelegate getLifecycleDelegate()
	{
		return _lifecycleDelegate;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		_lifecycleDelegate.setReadyState(ReadyState.LOADING);
		try
		{
			// Rendering runs synchronously on the thread that attaches the view.
			_bitmap = _renderer.render();
			setImageBitmap(_bitmap);
			_lifecycleDelegate.setReadyState(ReadyState.READY_TO_DISPLAY);
		}
		catch (IOException e)
		{
			DpsLog.e(DpsLogCategory.FOLIO_VIEW, e, "Cannot render %s %s", _contentType, _asset.uri);
			// _bitmap stays null, so the later detach releases nothing.
			_lifecycleDelegate.setReadyState(ReadyState.UNLOADED);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (_bitmap != null)
		{
			// The image is cleared before the bitmap is released, so the view no longer draws a
			// bitmap the pool may hand out again.
			setImageBitmap(null);
			_renderer.release(_bitmap);
			// Cleared so a second detach cannot release the same bitmap twice.
			_bitmap = null;
		}
		_lifecycleDelegate.setReadyState(ReadyState.UNLOADED);
	}
}
