package com.ixvevo.android.vauxhall.content.overlays;

import com.ixvevo.android.vauxhall.content.IContent;
import com.ixvevo.android.vauxhall.foliomodel.Overlay;

/**
 * The view of an overlay.
 */
public interface IOverlayView extends IContent
{
	public Overlay getData();
}
