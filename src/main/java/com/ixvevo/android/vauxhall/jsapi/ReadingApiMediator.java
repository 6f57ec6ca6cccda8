package com.ixvevo.android.vauxhall.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Joins an article's page to the reading service, so that the page gets the current folio and its
 * changes.
 */
public class ReadingApiMediator extends JsApiMediator {

    /**
     * The name under which an article's page finds this mediator.
     */
    public static final String JAVASCRIPT_INTERFACE_NAME = "dpsReadingApi";

    @Inject
    ReadingApi _readingApi;

    public ReadingApiMediator (WebView webView) {
        super (webView);

        _services.put (_readingApi.getName (), _readingApi);
    }

    @Override
    protected String getJsApiReadyEventType () {
        return "ReadingAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType () {
        return "ReadingAPIActions";
    }
}
