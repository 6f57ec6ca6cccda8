/*
 * Scrollable frame holding child overlays for each orientation, in lists that start empty.
 */
package com.ixvevo.android.vauxhall.foliomodel;

import java.util.ArrayList;
import java.util.List;

public class ScrollableFrameOverlay extends Overlay
{
	public List<Overlay> portraitChildren = new ArrayList<Overlay>();
	public List<Overlay> landscapeChildren = new ArrayList<Overlay>();
}
