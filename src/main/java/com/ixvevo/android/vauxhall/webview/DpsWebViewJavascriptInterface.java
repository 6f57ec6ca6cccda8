/*
 * Exposes methods to page JavaScript through the WebView bridge: opening a link in a new window,
 * forwarding touch events and asking whether content can scroll. Events and scroll queries go
 * straight to the JavascriptEventHandler given at construction, while links are dispatched by
 * scheme to the navigation controller or an external intent handler. Bridge methods are called on
 * a WebView background thread, which is why navto and goto handling is posted to the UI thread.
 */
package com.ixvevo.android.vauxhall.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.common.base.Strings;
import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.foliomodel.parser.OverlayType;
import com.ixvevo.android.vauxhall.folioview.controller.NavigationController;
import com.ixvevo.android.vauxhall.utils.ExternalIntentHandler;
import com.ixvevo.android.vauxhall.utils.UriUtils;
import com.ixvevo.android.vauxhall.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

public class DpsWebViewJavascriptInterface {
    @Inject
    NavigationController _navigationController;
    @Inject
    ExternalIntentHandler _externalIntentHandler;
    @Inject
    ThreadUtils _threadUtils;

    private JavascriptEventHandler _handler;
    private String _webOverlayId;

    public DpsWebViewJavascriptInterface(JavascriptEventHandler handler, String webOverlayId) {
        MainApplication.getApplication().getApplicationGraph().inject(this);

        // A null handler is rejected up front because jsEvent and api15CanScroll call it without
        // checking.
        if (handler == null)
            throw new IllegalArgumentException("Handler cannot be null.");
        _handler = handler;
        // The overlay id is not checked; it is only passed on for analytics when an external
        // intent is tried.
        _webOverlayId = webOverlayId;
    }

    @JavascriptInterface
    public void openInNewWindow(String urlString) {
        // Null or empty URLs are ignored without logging.
        if (Strings.isNullOrEmpty(urlString)) {
            return;
        }

        DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", urlString);

        final Uri uri = Uri.parse(urlString);
        if ("navto".equalsIgnoreCase(uri.getScheme())) {
            // Navigation controller work is posted to the UI thread because this method runs on
            // the bridge thread.
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _navigationController.handleNavToUri(uri);
                }
            });
        } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _navigationController.handleGoToUri(uri);
                }
            });
        } else if (UriUtils.isFileUri(uri) || UriUtils.isHttpUri(uri)) {
            // File and HTTP URIs go to the controller directly on the calling bridge thread, not
            // through the UI thread.
            _navigationController.handleUri(uri, true);
        } else if (!_externalIntentHandler.handleUriWithAnalytics(uri, _webOverlayId, OverlayType.WEBVIEW)) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", urlString);
        }
    }

    @JavascriptInterface
    public void jsEvent(String eventType, int x, int y, int screenX, int screenY, boolean touchStartedOnWebView) {
        DpsLog.d(DpsLogCategory.JS_BRIDGE, "received event! Type: [%s], Position: [%d, %d], consumed: %s", eventType, x, y, touchStartedOnWebView);
        // Forwarded unchanged on the bridge thread; the handler decides what each event type
        // means.
        _handler.onJSEvent(eventType, x, y, screenX, screenY, touchStartedOnWebView);
    }

    @JavascriptInterface
    public boolean api15CanScroll(int deltaX, int deltaY, int x, int y) {
        // The handler's answer is returned synchronously to the calling script.
        return _handler.canScroll(deltaX, deltaY, x, y);
    }
}
