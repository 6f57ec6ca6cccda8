/*
 * Holds one content's ready state and signals its handlers with that content each time the state
 * really changes. The owner moves the state through setReadyState; others only read it or
 * subscribe.
 */
package com.ixvevo.android.vauxhall.content.delegates;

import com.ixvevo.android.vauxhall.content.IContent;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;

/**
 * Keeps a content's ready state and dispatches the content on each change of it.
 */
public class ContentLifecycleDelegate implements IContentLifecycle
{
	private final IContent _content;
	private final SignalFactory.SignalImpl<IContent> _readyStateChangedSignal;
	/**
	 * Volatile so that getReadyState on any thread sees the last state set. It starts at UNLOADED.
	 */
	private volatile ReadyState _readyState = ReadyState.UNLOADED;

	public ContentLifecycleDelegate(IContent content, SignalFactory signalFactory)
	{
		_content = content;
		_readyStateChangedSignal = signalFactory.createSignal();
	}

	@Override
	public ReadyState getReadyState()
	{
		return _readyState;
	}

	public void setReadyState(ReadyState readyState)
	{
		// Setting the state it already has dispatches nothing, so handlers fire once per change.
		if (_readyState != readyState)
		{
			_readyState = readyState;
			// The content itself is dispatched, not the new state; handlers ask getReadyState for
			// that.
			_readyStateChangedSignal.dispatch(_content);
		}
	}

	@Override
	public void addReadyToDisplayHandler(Signal.Handler<IContent> handler)
	{
		_readyStateChangedSignal.add(handler);
	}

	@Override
	public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler)
	{
		_readyStateChangedSignal.remove(handler);
	}
}
