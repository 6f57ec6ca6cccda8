/*
 * Web view for one web overlay. It tracks the overlay's use and reports loading through a
 * lifecycle delegate. It starts invisible. loadContent shows it, sets the state to LOADING and
 * loads the overlay's URI. onPageFinished sets the state to READY_TO_DISPLAY, so ready-to-display
 * handlers hear both changes.
 */
package com.ixvevo.android.vauxhall.content.overlays.web;

import android.content.Context;

import com.ixvevo.android.vauxhall.content.delegates.ContentLifecycleDelegate;
import com.ixvevo.android.vauxhall.content.delegates.IContentLifecycle.ReadyState;
import com.ixvevo.android.vauxhall.content.overlays.IOverlayView;
import com.ixvevo.android.vauxhall.content.overlays.OverlayTracker;
import com.ixvevo.android.vauxhall.foliomodel.WebviewOverlay;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.webview.DpsAbstractWebView;

/**
 * A web overlay: hidden until loadContent() loads its URI, then shown.
 */
public class WebOverlayView extends DpsAbstractWebView implements IOverlayView
{
	private final WebviewOverlay _overlay;
	private final OverlayTracker _tracker;
	private final ContentLifecycleDelegate _lifecycleDelegate;

	public WebOverlayView(Context context, WebviewOverlay overlay, SignalFactory signalFactory)
	{
		// The overlay's id goes to the base web view.
		super(context, overlay.id);
		_overlay = overlay;
		_tracker = new OverlayTracker(overlay.id);
		// The delegate dispatches this view as the content whose state changed.
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
		// Stays hidden until loadContent has a URI to load.
		setVisibility(INVISIBLE);
	}

	@Override
	public ContentLifecycleDelegate getLifecycleDelegate()
	{
		return _lifecycleDelegate;
	}

	@Override
	public WebviewOverlay getData()
	{
		return _overlay;
	}

	/**
	 * Gives the same object as getData.
	 */
	public WebviewOverlay getFolioOverlay()
	{
		return _overlay;
	}

	public OverlayTracker getTracker()
	{
		return _tracker;
	}

	@Override
	public boolean loadContent()
	{
		// With no URI, nothing loads, the state is left as it was, the view stays hidden, and
		// false is returned.
		if (_overlay.uri == null)
		{
			return false;
		}
		// The state becomes LOADING before the load starts, so handlers hear of it ahead of the
		// page finishing.
		_lifecycleDelegate.setReadyState(ReadyState.LOADING);
		setVisibility(VISIBLE);
		loadUrl(_overlay.uri.toString());
		return true;
	}

	@Override
	public void onPageFinished()
	{
		_lifecycleDelegate.setReadyState(ReadyState.READY_TO_DISPLAY);
	}

	@Override
	public boolean isUserInteractionEnabled()
	{
		// True unless the overlay data turned it off; WebviewOverlay defaults it to true.
		return _overlay.userInteractionEnabled;
	}
}
