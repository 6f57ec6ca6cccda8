package com.ixvevo.android.vauxhall.debug.log;

/**
 * Each category logs under its own tag.
 */
public enum DpsLogCategory
{
	ACTIVITY,
	ENTITLEMENT,
	JS_BRIDGE,
	FOLIO_VIEW,
	HTML,
	FOLIO_PROCESSING,
	LIBRARY,
	WEBVIEW
}
