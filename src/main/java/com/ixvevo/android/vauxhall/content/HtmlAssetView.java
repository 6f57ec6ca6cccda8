package com.ixvevo.android.vauxhall.content;

import android.content.Context;

import com.ixvevo.android.vauxhall.content.delegates.ContentLifecycleDelegate;
import com.ixvevo.android.vauxhall.content.delegates.IContentLifecycle.ReadyState;
import com.ixvevo.android.vauxhall.foliomodel.HtmlAsset;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.ActivityLifecycleService;
import com.ixvevo.android.vauxhall.webview.DpsAbstractWebView;

/**
 * An HTML tile of an article. It loads its page, at the named anchor if there is one, when
 * attached to a window, and is ready once the page has finished.
 */
public class HtmlAssetView extends DpsAbstractWebView implements IContent
{
	private final HtmlAsset _asset;
	private final String _namedAnchor;
	private final ContentLifecycleDelegate _lifecycleDelegate;

	/**
	 * Trusted content may read the article's other files from its pages.
	 */
	public HtmlAssetView(Context context, HtmlAsset asset, LoadPriority.ContentType contentType, String namedAnchor, boolean trustedContent, SignalFactory signalFactory, ActivityLifecycleService activityLifecycleService)
	{
		super(context, null);
		_asset = asset;
		_namedAnchor = namedAnchor;
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
		getSettings().setAllowFileAccess(true);
		getSettings().setAllowFileAccessFromFileURLs(trustedContent);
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
		loadContent();
	}

	@Override
	public boolean loadContent()
	{
		_lifecycleDelegate.setReadyState(ReadyState.LOADING);
		loadUrl(_namedAnchor == null ? _asset.uri.toString() : _asset.uri.buildUpon().fragment(_namedAnchor).build().toString());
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
		return true;
	}
}
