package com.ixvevo.android.vauxhall.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utility methods related to Android webviews in Vauxhall.
 */
@Singleton
public class WebViewUtils {
    /**
     * Default constructor.
     */
    @Inject
    public WebViewUtils() {
    }

    /**
     * Apply common viewer settings/configurations to a WebView.
     *
     * @param webView a {@link android.webkit.WebView} to apply settings to.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void applyViewerConfig(WebView webView) {
        // Enable DOM storage
        webView.getSettings().setDomStorageEnabled(true);

        // For Android versions less than Kit-Kat, set an explicit private database path.
        // getDir creates the app-private "webdb" directory if it does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            File storageFile = webView.getContext().getDir("webdb", Context.MODE_PRIVATE);
            webView.getSettings().setDatabasePath(storageFile.getPath());
        }

        // Enable web storage (html5)
        webView.getSettings().setDatabaseEnabled(true);

        // Enable javascript
        webView.getSettings().setJavaScriptEnabled(true);

        // Enable remote web debugging for debuggable builds on KitKat and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // This switch is static and applies to every WebView in the process. Only debuggable
            // builds reach it.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
