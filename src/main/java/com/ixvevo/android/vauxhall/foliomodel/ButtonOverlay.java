/*
 * Button overlay data: for each orientation, one asset for each of the disabled, down, normal and
 * selected states.
 */
package com.ixvevo.android.vauxhall.foliomodel;


public class ButtonOverlay extends Overlay
{
	public Asset portraitDisabledAsset;
	public Asset portraitDownAsset;
	public Asset portraitNormalAsset;
	public Asset portraitSelectedAsset;
	public Asset landscapeDisabledAsset;
	public Asset landscapeDownAsset;
	public Asset landscapeNormalAsset;
	public Asset landscapeSelectedAsset;
}
