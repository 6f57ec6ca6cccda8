/*
 * Pannable image overlay: one image asset for each orientation.
 */
package com.ixvevo.android.vauxhall.foliomodel;


public class ImagePanOverlay extends Overlay
{
	public Asset portraitAsset;
	public Asset landscapeAsset;
}
