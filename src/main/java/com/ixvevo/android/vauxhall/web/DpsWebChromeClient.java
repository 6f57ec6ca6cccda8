/*
 * Routes web page console output into the app log at a level matching each message's severity,
 * handles JavaScript alerts according to a toggle, and grows database quota on request. Alerts are
 * always logged; while disabled (the default) they are confirmed at once, so no dialog appears,
 * and enabling them through the setter returns them to default WebView handling.
 */
package com.ixvevo.android.vauxhall.web;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

/**
 * WebChromeClient to catch console javascript messages.
 */
public class DpsWebChromeClient extends WebChromeClient {
    /**
     * False by default, so alerts are silently acknowledged until setJsAlertsEnabled(true) is
     * called.
     */
    private boolean _jsAlertsEnabled = false;
    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        // Log with the level matching the console message level
        if (ConsoleMessage.MessageLevel.ERROR.equals(message.messageLevel()))
            DpsLog.e(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", message.message(), message.sourceId(), message.lineNumber());
        else if (ConsoleMessage.MessageLevel.LOG.equals(message.messageLevel()))
            DpsLog.i(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", message.message(), message.sourceId(), message.lineNumber());
        else if (ConsoleMessage.MessageLevel.WARNING.equals(message.messageLevel()))
            DpsLog.w(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", message.message(), message.sourceId(), message.lineNumber());
        else
            DpsLog.d(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", message.message(), message.sourceId(), message.lineNumber());
        // Returning true marks the message as handled, so WebView does not log it again itself.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DpsLog.i(DpsLogCategory.JS_BRIDGE, "Message from JS: \"%s\"", message);
        if (!_jsAlertsEnabled) {
            // Confirming the result releases the script waiting on the alert, and returning true
            // tells WebView no dialog is needed.
            result.confirm();
            return true;
        }
        else
            return false;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the estimated size, e.g. an estimate of 5,000,000 bytes yields a quota of
        // 10,000,000.
        quotaUpdater.updateQuota(2 * estimatedSize);
    }

    public void setJsAlertsEnabled(boolean jsAlertsEnabled) {
        _jsAlertsEnabled = jsAlertsEnabled;
    }
}
