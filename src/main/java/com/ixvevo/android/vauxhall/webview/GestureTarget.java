/*
 * Lists three gesture targets: the web view, central, or unknown.
 */
package com.ixvevo.android.vauxhall.webview;

public enum GestureTarget {
    WEBVIEW,
    CENTRAL,
    UNKNOWN
}
