/*
 * Audio overlay data: the sound's URI and, for each orientation, the assets shown for playing and
 * paused.
 */
package com.ixvevo.android.vauxhall.foliomodel;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AudioOverlay extends Overlay
{
	/**
	 * Play and pause asset lists start empty rather than null.
	 */
	public Uri uri;
	public List<Asset> portraitPlayAssets = new ArrayList<Asset>();
	public List<Asset> portraitPauseAssets = new ArrayList<Asset>();
	public List<Asset> landscapePlayAssets = new ArrayList<Asset>();
	public List<Asset> landscapePauseAssets = new ArrayList<Asset>();
}
