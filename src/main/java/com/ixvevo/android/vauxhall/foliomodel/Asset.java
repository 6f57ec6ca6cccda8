package com.ixvevo.android.vauxhall.foliomodel;

import android.net.Uri;

/**
 * A file of an article, by URI; a relative URI is relative to the article's folder.
 */
public class Asset
{
	public Uri uri;

	public Asset(Uri uri)
	{
		this.uri = uri;
	}
}
