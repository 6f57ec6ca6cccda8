package com.ixvevo.android.vauxhall.model;

/**
 * One property of an object of type T that changed from one value to another.
 */
public class PropertyChange<T>
{
	private final String _propertyName;
	private final Object _oldValue;
	private final Object _newValue;

	public PropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		_propertyName = propertyName;
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}

	public Object getOldValue()
	{
		return _oldValue;
	}

	public Object getNewValue()
	{
		return _newValue;
	}
}
