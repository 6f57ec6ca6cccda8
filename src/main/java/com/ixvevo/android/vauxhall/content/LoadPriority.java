package com.ixvevo.android.vauxhall.content;

public class LoadPriority
{
	/**
	 * The layers of a tile, from the thumbnail shown first to the content of the viewport.
	 */
	public enum ContentType
	{
		TILE_BACKGROUND,
		TILE_FOREGROUND,
		TILE_VIEWPORT
	}
}
