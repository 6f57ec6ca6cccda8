/*
 * Stacks up to three AssetViews and listens to each layer's ready-to-display signal. When a layer
 * other than the bottom one becomes ready, it fades from transparent to opaque over the crossfade
 * duration. After every dispatch, the view's own state is set to the furthest state among its
 * layers.
 */
package com.ixvevo.android.vauxhall.content;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixvevo.android.vauxhall.content.delegates.ContentLifecycleDelegate;
import com.ixvevo.android.vauxhall.content.delegates.IContentLifecycle.ReadyState;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Layers a tile's views, the background under the foreground under the viewport, and fades each
 * upper layer in once it is ready. Its ready state is that of its furthest layer.
 */
public class CrossfadeView extends FrameLayout implements IContent
{
	private final List<AssetView> _layers = new ArrayList<AssetView>();
	private final ContentLifecycleDelegate _lifecycleDelegate;
	private final long _crossfadeDuration;

	/**
	 * Any layer may be null. A negative duration takes the platform's short animation time.
	 */
	public CrossfadeView(Context context, LoadPriority.ContentType contentType, AssetView background, AssetView foreground, AssetView viewport, SignalFactory signalFactory, int crossfadeDuration)
	{
		super(context);
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
		_crossfadeDuration = crossfadeDuration < 0 ? getResources().getInteger(android.R.integer.config_shortAnimTime) : crossfadeDuration;
		// Layers are added bottom to top, so later ones draw above earlier ones. Null ones are
		// skipped, so the bottom layer may be the foreground.
		for (AssetView layer : new AssetView[] { background, foreground, viewport })
		{
			if (layer != null)
			{
				_layers.add(layer);
				// _layerHandler, declared below, is already set here, because field initializers
				// run before the rest of the constructor body.
				layer.getLifecycleDelegate().addReadyToDisplayHandler(_layerHandler);
				addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}
	}

	private final Signal.Handler<IContent> _layerHandler = new Signal.Handler<IContent>()
	{
		@Override
		public void onDispatch(IContent layer)
		{
			ReadyState layerState = layer.getLifecycleDelegate().getReadyState();
			// The bottom layer appears without a fade.
			if (layer != _layers.get(0) && layerState == ReadyState.READY_TO_DISPLAY)
			{
				AssetView view = (AssetView) layer;
				view.setAlpha(0f);
				view.animate().alpha(1f).setDuration(_crossfadeDuration);
			}

			ReadyState readyState = ReadyState.UNLOADED;
			for (AssetView view : _layers)
			{
				ReadyState state = view.getLifecycleDelegate().getReadyState();
				// Furthest means highest ordinal in ReadyState's declaration order, starting from
				// UNLOADED.
				if (state.ordinal() > readyState.ordinal())
				{
					readyState = state;
				}
			}
			_lifecycleDelegate.setReadyState(readyState);
		}
	};

	@Override
	public ContentLifecycleDelegate getLifecycleDelegate()
	{
		return _lifecycleDelegate;
	}
}
