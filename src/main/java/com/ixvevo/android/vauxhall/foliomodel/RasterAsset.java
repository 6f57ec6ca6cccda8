/*
 * Asset whose URI names a raster image; it adds nothing to Asset.
 */
package com.ixvevo.android.vauxhall.foliomodel;

import android.net.Uri;

public class RasterAsset extends Asset
{
	public RasterAsset(Uri uri)
	{
		super(uri);
	}
}
