/*
 * Video overlay: only the URI of the video.
 */
package com.ixvevo.android.vauxhall.foliomodel;

import android.net.Uri;

public class VideoOverlay extends Overlay
{
	public Uri uri;
}
