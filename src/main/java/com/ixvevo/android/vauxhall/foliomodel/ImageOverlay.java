/*
 * Image overlay: for each orientation, an image asset and a PDF thumbnail asset.
 */
package com.ixvevo.android.vauxhall.foliomodel;


public class ImageOverlay extends Overlay
{
	public Asset portraitAsset;
	public Asset portraitPdfThumbnail;
	public Asset landscapeAsset;
	public Asset landscapePdfThumbnail;
}
