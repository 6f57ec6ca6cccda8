/*
 * Makes signals whose handlers sit in copy-on-write sets, so handlers can be added or removed
 * while a dispatch is iterating.
 */
package com.ixvevo.android.vauxhall.signal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory
{
	@Inject
	public SignalFactory()
	{
	}

	public <T> SignalImpl<T> createSignal()
	{
		return new SignalImpl<T>();
	}

	/**
	 * Handlers run on the dispatching thread, in the order they were added.
	 */
	public static class SignalImpl<T> implements Signal<T>
	{
		private final Set<Handler<T>> _handlers = new CopyOnWriteArraySet<Handler<T>>();
		private final Set<Handler<T>> _onceHandlers = new CopyOnWriteArraySet<Handler<T>>();

		@Override
		public void add(Handler<T> handler)
		{
			// Because this is a set, adding the same handler twice keeps one entry.
			_handlers.add(handler);
		}

		@Override
		public void addOnce(Handler<T> handler)
		{
			// A once-handler sits in both sets. Adding a handler with addOnce that was already
			// added with add makes it once-only.
			_onceHandlers.add(handler);
			_handlers.add(handler);
		}

		@Override
		public void remove(Handler<T> handler)
		{
			_handlers.remove(handler);
			_onceHandlers.remove(handler);
		}

		public void dispatch(T payload)
		{
			// The loop walks a snapshot, so handlers added during this dispatch first run on the
			// next one.
			for (Handler<T> handler : _handlers)
			{
				// The handler is removed before it is called, so a handler that adds itself again
				// stays registered.
				if (_onceHandlers.remove(handler))
				{
					_handlers.remove(handler);
				}
				handler.onDispatch(payload);
			}
		}
	}
}
