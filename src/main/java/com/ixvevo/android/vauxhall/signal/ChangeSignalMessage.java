/*
 * Holds the old and new value of one change. Both are final and set only by the constructor.
 */
package com.ixvevo.android.vauxhall.signal;

public class ChangeSignalMessage<T>
{
	private final T _oldValue;
	private final T _newValue;

	public ChangeSignalMessage(T oldValue, T newValue)
	{
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public T getOldValue()
	{
		return _oldValue;
	}

	public T getNewValue()
	{
		return _newValue;
	}
}
