/*
 * Immutable width and height pair, fixed at construction.
 */
package com.ixvevo.android.vauxhall.foliomodel;

public class Dimension
{
	public final int width;
	public final int height;

	public Dimension(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
