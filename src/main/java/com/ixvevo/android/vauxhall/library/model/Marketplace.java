/*
 * Lists the marketplace choices, with NONE meaning there is none.
 */
package com.ixvevo.android.vauxhall.library.model;

public enum Marketplace
{
	AMAZON,
	GOOGLE,
	SAMSUNG,
	NONE
}
