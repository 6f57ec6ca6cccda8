/*
 * Mediator for the library page: it registers eight services by name and answers to the
 * LibraryAPIReady and LibraryAPIActions event types.
 */
package com.ixvevo.android.vauxhall.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class LibraryApiMediator extends JsApiMediator {
    
    @Inject
    AuthenticationApi _authenticationApi;
    @Inject
    LibraryApi _libraryApi;
    @Inject
    TransactionApi _transactionApi;
    @Inject
    DialogApi _dialogApi;
    @Inject
    DeviceApi _deviceApi;
    @Inject
    SettingsApi _settingsApi;
    @Inject
    ConfigurationApi _configurationApi;
    @Inject
    AnalyticsApi _analyticsApi;
    
    public LibraryApiMediator (WebView webView) {
        super (webView);
        
        // The fields are already set by the injection in the super constructor. Put order fixes
        // the activation order and the "_initialize" array order, so settings comes last. A
        // repeated name would replace the earlier service.
        _services.put (_authenticationApi.getName (), _authenticationApi);
        _services.put (_libraryApi.getName (), _libraryApi);
        _services.put (_transactionApi.getName (), _transactionApi);
        _services.put (_dialogApi.getName (), _dialogApi);
        _services.put (_deviceApi.getName (), _deviceApi);
        _services.put (_configurationApi.getName (), _configurationApi);
        _services.put (_analyticsApi.getName (), _analyticsApi);
        _services.put (_settingsApi.getName (), _settingsApi);
    }
    
    @Override
    protected String getJsApiReadyEventType () {
        return "LibraryAPIReady";
    }
    
    @Override
    protected String getJsApiActionsEventType () {
        return "LibraryAPIActions";
    }
}
