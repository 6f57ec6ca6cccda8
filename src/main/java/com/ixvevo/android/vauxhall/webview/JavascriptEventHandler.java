package com.ixvevo.android.vauxhall.webview;

/**
 * Hears the touch events that a page's event bridge reports.
 */
public interface JavascriptEventHandler
{
	public void onJSEvent(String eventType, int x, int y, int screenX, int screenY, boolean touchStartedOnWebView);

	/**
	 * Asked by pages on API 15, where a web view cannot tell whether its content scrolls.
	 */
	public boolean canScroll(int deltaX, int deltaY, int x, int y);
}
