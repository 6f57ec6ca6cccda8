/*
 * Maps a network's system type to one of four categories; null info and every type other than
 * wifi, mobile or ethernet yield UNKNOWN.
 */
package com.ixvevo.android.vauxhall.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType
{
	WIFI,
	MOBILE,
	ETHERNET,
	UNKNOWN;

	public static NetworkType getNetworkType(NetworkInfo networkInfo)
	{
		if (networkInfo == null)
		{
			return UNKNOWN;
		}
		switch (networkInfo.getType())
		{
			case ConnectivityManager.TYPE_WIFI:
				return WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				return MOBILE;
			case ConnectivityManager.TYPE_ETHERNET:
				return ETHERNET;
			default:
				return UNKNOWN;
		}
	}
}
