package com.ixvevo.android.vauxhall.foliomodel;

/**
 * One tile of an article page: its content and the thumbnail shown while that loads.
 */
public class Tile
{
	public Asset browseThumbnail;
	public Asset content;
}
