/*
 * Image sequence overlay: ordered frame assets for each orientation, in lists that start empty
 * rather than null.
 */
package com.ixvevo.android.vauxhall.foliomodel;

import java.util.ArrayList;
import java.util.List;

public class ImageSequenceOverlay extends Overlay
{
	public List<Asset> portraitAssets = new ArrayList<Asset>();
	public List<Asset> landscapeAssets = new ArrayList<Asset>();
}
