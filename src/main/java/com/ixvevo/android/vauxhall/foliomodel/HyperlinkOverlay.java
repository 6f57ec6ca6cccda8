/*
 * Link overlay: the target URI plus images for its down and up states.
 */
package com.ixvevo.android.vauxhall.foliomodel;

import android.net.Uri;

public class HyperlinkOverlay extends Overlay
{
	public Uri uri;
	public Uri downStateAssetUri;
	public Uri upStateAssetUri;
}
