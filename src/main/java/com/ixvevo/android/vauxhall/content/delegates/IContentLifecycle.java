package com.ixvevo.android.vauxhall.content.delegates;

import com.ixvevo.android.vauxhall.content.IContent;
import com.ixvevo.android.vauxhall.signal.Signal;

/**
 * The loading state of a content. Ready-to-display handlers hear of every change of state.
 */
public interface IContentLifecycle
{
	/**
	 * In loading order: a later state is further along.
	 */
	public enum ReadyState
	{
		UNLOADED,
		LOADING,
		READY_TO_DISPLAY
	}

	public ReadyState getReadyState();

	public void addReadyToDisplayHandler(Signal.Handler<IContent> handler);

	public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler);
}
