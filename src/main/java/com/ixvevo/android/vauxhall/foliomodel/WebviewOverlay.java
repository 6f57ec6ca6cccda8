/*
 * Web overlay: the page URI and whether the user may interact with it.
 */
package com.ixvevo.android.vauxhall.foliomodel;

import android.net.Uri;

public class WebviewOverlay extends Overlay
{
	public Uri uri;
	public boolean userInteractionEnabled = true;
}
