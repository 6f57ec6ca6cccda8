/*
 * Overlay kinds the parser names; WEBVIEW is the only one.
 */
package com.ixvevo.android.vauxhall.foliomodel.parser;

public enum OverlayType
{
	WEBVIEW
}
