package com.ixvevo.android.vauxhall.foliomodel;

/**
 * An interactive element laid over an article page.
 */
public class Overlay
{
	public String id;
}
