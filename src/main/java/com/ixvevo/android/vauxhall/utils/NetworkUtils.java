/*
 * Queries the connectivity service on demand for the active network and whether it is connected. A
 * signal is created at construction and relays the system's connectivity broadcasts to its
 * subscribers.
 */
package com.ixvevo.android.vauxhall.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device's network state. Every connectivity change the system broadcasts is dispatched with
 * the active network's info, null when there is none.
 */
@Singleton
public class NetworkUtils
{
	private final SignalFactory.SignalImpl<NetworkInfo> _networkChangedSignal;

	@Inject
	public NetworkUtils(SignalFactory signalFactory)
	{
		_networkChangedSignal = signalFactory.createSignal();
		// The receiver is registered in the constructor, so subscribers hear only the changes that
		// happen after this singleton is first created.
		MainApplication.getAppContext().registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// The info is read again when the broadcast arrives rather than taken from the
				// intent, so subscribers get the active network as it is now.
				_networkChangedSignal.dispatch(getNetworkInfo());
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public NetworkInfo getNetworkInfo()
	{
		ConnectivityManager manager = (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	public boolean isOnline()
	{
		NetworkInfo info = getNetworkInfo();
		// Having an active network is not enough: one that is still connecting counts as offline.
		return info != null && info.isConnected();
	}

	public Signal<NetworkInfo> getNetworkChangedSignal()
	{
		return _networkChangedSignal;
	}
}
