/*
 * Wraps a synchronized LinkedHashMap through ForwardingMap. put and remove are overridden to
 * dispatch one-element lists on the add and remove signals. Each signal fires after the map has
 * changed, on the caller's thread, once the map's lock has been released. Other mutators, such as
 * putAll or clear, go straight to the wrapped map and fire nothing.
 */
package com.ixvevo.android.vauxhall.signal.collection;

import com.google.common.collect.ForwardingMap;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A synchronized map that signals the values put under a new key and the values removed.
 */
public class SignalingMap<K, V> extends ForwardingMap<K, V>
{
	private final Map<K, V> _map = Collections.synchronizedMap(new LinkedHashMap<K, V>());
	private final SignalFactory.SignalImpl<List<V>> _addSignal;
	private final SignalFactory.SignalImpl<List<V>> _removeSignal;

	public SignalingMap(SignalFactory signalFactory)
	{
		_addSignal = signalFactory.createSignal();
		_removeSignal = signalFactory.createSignal();
	}

	@Override
	protected Map<K, V> delegate()
	{
		return _map;
	}

	public Signal<List<V>> getAddSignal()
	{
		return _addSignal;
	}

	public Signal<List<V>> getRemoveSignal()
	{
		return _removeSignal;
	}

	@Override
	public V put(K key, V value)
	{
		V old = _map.put(key, value);
		// A put under a key that already holds a value fires nothing. A key whose value was null
		// counts as new.
		if (old == null)
		{
			_addSignal.dispatch(Collections.singletonList(value));
		}
		return old;
	}

	@Override
	public V remove(Object key)
	{
		V old = _map.remove(key);
		// Removing a key that is absent, or whose value is null, fires nothing.
		if (old != null)
		{
			_removeSignal.dispatch(Collections.singletonList(old));
		}
		return old;
	}

	/**
	 * A copy that later changes to this map leave alone.
	 */
	@Override
	public Map<K, V> clone()
	{
		// Locks the synchronized map during the copy, since its iteration is not guarded
		// otherwise.
		synchronized (_map)
		{
			return new LinkedHashMap<K, V>(_map);
		}
	}
}
