/*
 * Overlay with named states, each holding its own child overlays for each orientation.
 */
package com.ixvevo.android.vauxhall.foliomodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiStateOverlay extends Overlay
{
	/**
	 * LinkedHashMap keeps states in the order they were put in.
	 */
	public Map<String, State> states = new LinkedHashMap<String, State>();

	public static class State
	{
		public List<Overlay> portraitChildren = new ArrayList<Overlay>();
		public List<Overlay> landscapeChildren = new ArrayList<Overlay>();
	}
}
