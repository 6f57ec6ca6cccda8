package com.ixvevo.android.vauxhall.signal;

/**
 * A typed event that handlers listen to. A handler added once is removed on its first dispatch.
 */
public interface Signal<T>
{
	public void add(Handler<T> handler);

	public void addOnce(Handler<T> handler);

	public void remove(Handler<T> handler);

	public static interface Handler<T>
	{
		public void onDispatch(T payload);
	}
}
