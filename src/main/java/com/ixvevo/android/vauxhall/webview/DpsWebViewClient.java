/*
 * Intercepts navigation in the app's web views and injects bundled JavaScript bridge scripts when
 * a page starts and finishes loading. Custom navto and goto links go to the navigation controller,
 * URIs that UriUtils cannot resolve are swallowed, and everything else loads normally. Scripts are
 * read from the app assets as UTF-8 and run through loadUrl before KitKat or evaluateJavascript
 * from KitKat on. onPageFinished casts the view to DpsAbstractWebView, so this client must only be
 * attached to such views.
 */
package com.ixvevo.android.vauxhall.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;
import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.folioview.controller.NavigationController;
import com.ixvevo.android.vauxhall.utils.NetworkUtils;
import com.ixvevo.android.vauxhall.utils.UriUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class DpsWebViewClient extends WebViewClient {
    @Inject
    NavigationController _navigationController;

    @Inject
    NetworkUtils _networkUtils;

    /**
     * Dependencies come from the application graph here, so both fields are set before any WebView
     * callback can run.
     */
    public DpsWebViewClient() {
        ((MainApplication) MainApplication.getAppContext()).getApplicationGraph().inject(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);

        // The resolvability check comes first, so even a navto or goto URI is blocked when
        // UriUtils rejects it.
        if (!UriUtils.isResolvableUri(uri, _networkUtils)) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", url);
            return true;
        } else if ("navto".equalsIgnoreCase(uri.getScheme())) {
            // Returning true after handing the link to the controller stops the WebView from
            // trying to load the custom scheme itself.
            _navigationController.handleNavToUri(uri);
            return true;
        } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
            _navigationController.handleGoToUri(uri);
            return true;
        }

        DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", url);
        // False lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s", errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The blank page gets no bridge script and is not logged.
        if (url.equals("about:blank"))
            return;

        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);

        // The early script is issued as loading begins, ahead of the three scripts injected when
        // the page finishes.
        String scriptEarly = readFile(view, "webview/adobe_event_bridge_early.js");
        injectJavascript(view, scriptEarly);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);

        // Unlike onPageStarted, the log line comes before the blank-page check, so blank loads
        // still appear in the log.
        if (url.equals("about:blank"))
            return;

        String scriptMain = readFile(view, "webview/adobe_event_bridge.js");
        // JS file requires boolean value from Java "IS_API15" to determine if <16 or >=16
        scriptMain = scriptMain.replace("VALUE_FROM_JAVA__IS_API_15", Boolean.toString(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ));
        // On API 15 the token becomes true; on API 16 and above it becomes false.
        injectJavascript(view, scriptMain);

        String scriptDom = readFile(view, "webview/adobedps_walk_dom_elements.js");
        injectJavascript(view, scriptDom);

        String scriptWindow = readFile(view, "webview/adobedps_new_windows.js");
        injectJavascript(view, scriptWindow);

        // Throws ClassCastException for any other WebView type; the view is notified only after
        // all three injections have been issued.
        DpsAbstractWebView dpsWebView = (DpsAbstractWebView) view;
        dpsWebView.onPageFinished();
    }

    @SuppressLint("NewApi")
    private void injectJavascript(WebView view, String javascript) {
        // Before KitKat there is no evaluateJavascript, so the script runs as a javascript: URL;
        // the null callback discards any result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.loadUrl("javascript:" + javascript);
        } else {
            view.evaluateJavascript(javascript, null);
        }
    }

    private String readFile(WebView view, String filePath) {
        // The Closer closes the registered asset stream in the finally block even when reading
        // throws.
        Closer closer = Closer.create();
        String result = null;
        try {
            InputStream in = closer.register(view.getContext().getAssets().open(filePath));
            result = CharStreams.toString(new InputStreamReader(in, Charsets.UTF_8));
        } catch (IOException e) {
            // A missing or unreadable asset is logged and null is returned instead of an
            // exception.
            DpsLog.e(DpsLogCategory.WEBVIEW, e, "Cannot read %s", filePath);
        } finally {
            try {
                // Failures while closing are ignored, since the content has already been read or
                // the error logged.
                closer.close();
            } catch (IOException e) {
                // NO-OP
            }
        }

        return result;
    }
}
