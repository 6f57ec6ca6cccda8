/*
 * Asset whose URI names an HTML file; it adds nothing to Asset.
 */
package com.ixvevo.android.vauxhall.foliomodel;

import android.net.Uri;

public class HtmlAsset extends Asset
{
	public HtmlAsset(Uri uri)
	{
		super(uri);
	}
}
