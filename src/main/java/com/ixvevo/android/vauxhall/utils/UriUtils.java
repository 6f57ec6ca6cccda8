package com.ixvevo.android.vauxhall.utils;

import android.net.Uri;

public class UriUtils
{
	/**
	 * Joins two parts with exactly one slash between them.
	 */
	public static String combinePathParts(String first, String second)
	{
		if (first.endsWith("/"))
		{
			first = first.substring(0, first.length() - 1);
		}
		if (second.startsWith("/"))
		{
			second = second.substring(1);
		}
		return first + "/" + second;
	}

	/**
	 * Web URIs can be resolved only while the device is online; every other URI is local.
	 */
	public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils)
	{
		return !isHttpUri(uri) || networkUtils.isOnline();
	}

	public static boolean isHttpUri(Uri uri)
	{
		return uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
	}

	public static boolean isFileUri(Uri uri)
	{
		return uri != null && "file".equalsIgnoreCase(uri.getScheme());
	}
}
