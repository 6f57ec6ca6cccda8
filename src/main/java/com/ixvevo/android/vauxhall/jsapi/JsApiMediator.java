/*
 * Connects JavaScript in a WebView to a set of named services. Page script calls out with JSON
 * events, and each event is handled by type. BridgeInitialized records the JavaScript receiver.
 * The ready event records the API version and id, then activates every registered service and
 * sends their init JSON as an "_initialize" input. The actions event routes each action to the
 * service named by its destination. Services push changes back through sendJsonUpdate as "_update"
 * inputs. sendToBridge builds a javascript: URL and loads it through ThreadUtils.runOnUiThread, so
 * the bridge location must be known before anything is sent.
 */
package com.ixvevo.android.vauxhall.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.utils.Version;
import com.ixvevo.android.vauxhall.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator {

    /**
     * Keyed by service name, which is matched against each action's destination; insertion order
     * fixes the activation order and the element order of the "_initialize" array.
     */
    protected Map<String,JsApiService> _services = new LinkedHashMap<String,JsApiService>();

    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    private Boolean _canSendPartialInput = null;
    private WebView _webView = null;

    @Inject
    ThreadUtils _threadUtils;

    public static int MESSAGE_CHUNK_SIZE = 1024 * 1024;

    public JsApiMediator (WebView webView) {
        _webView = webView;
        // LibraryApiMediator reads its own injected fields right after calling this constructor,
        // so injection has to happen here rather than later.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @JavascriptInterface
    public void out (String json) {
        try {
            // nextValue accepts either a single event object or an array of events; any other
            // top-level value, such as a bare string or number, is ignored without logging.
            Object value = new JSONTokener (json).nextValue ();
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray)value;
                int length = array.length ();
                for (int i = 0; i < length; i ++) {
                    JSONObject objectJson = array.getJSONObject (i);
                    processJson (objectJson);
                }
            } else if (value instanceof JSONObject) {
                JSONObject objectJson = (JSONObject)value;
                processJson (objectJson);
            }
        } catch (JSONException e) {
            DpsLog.e (DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", json);
        }
    }

    /**
     * Adds "path" to the caller's own object before wrapping it. For example, path
     * "libraryService.folioMap" produces [{"add":[...],"path":"libraryService.folioMap"}], sent
     * with input type "_update".
     */
    public void sendJsonUpdate (JSONObject json, String path) {
        try {
            json.put ("path", path);
            JSONArray inputJson = new JSONArray ();
            inputJson.put (json);
            sendToBridge (inputJson, "_update");
        } catch (JSONException e) {
            DpsLog.e (DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * Both defaults are the empty string, so the base class only reacts to a type of "";
     * subclasses return their real event names.
     */
    protected String getJsApiReadyEventType () {
        return "";
    }

    protected String getJsApiActionsEventType () {
        return "";
    }

    /**
     * activate also registers this mediator with each service, which is how later sendUpdate calls
     * reach it; null init JSON is skipped, and the array is sent even when empty.
     */
    private void initializeServices () {

        JSONArray inputJson = new JSONArray ();
        for (JsApiService service : _services.values ()) {
            JSONObject servicejson = service.activate (this);
            if (servicejson != null) {
                inputJson.put (servicejson);
            }
        }

        sendToBridge (inputJson, "_initialize");
    }

    /**
     * Expects {"event":{"type":...}}; a missing "event" or "type" throws and is logged by out.
     */
    private void processJson (JSONObject json) throws JSONException {

        JSONObject eventJson = json.getJSONObject ("event");
        String eventType = eventJson.getString ("type");

        if (eventType.equals ("BridgeInitialized")) {
            // This string becomes the receiver in the javascript: URL built by sendToBridge, so
            // this event has to be handled before any send.
            _bridgeLocation = eventJson.getString ("bridgeLocation");
        } else if (eventType.equals (getJsApiReadyEventType ())) {

            // The version is parsed before initializeServices runs, which matters because the
            // sends made there call canSendPartialInput, which reads _apiVersion.
            _apiVersion = Version.fromString (eventJson.getString ("version"));
            _apiId = eventJson.getString ("id");

            DpsLog.v (DpsLogCategory.JS_BRIDGE,
                    "%s: version: %s id: %s",
                    getJsApiReadyEventType (),
                    _apiVersion,
                    _apiId);

            initializeServices ();

        } else if (eventType.equals (getJsApiActionsEventType ())) {

            JSONArray actionsJson = eventJson.getJSONArray ("actions");
            int length = actionsJson.length ();
            for (int i = 0; i < length; i ++) {
                JSONObject actionJson = actionsJson.getJSONObject (i);
                JsApiAction action = new JsApiAction (actionJson);
                // Actions whose destination names no registered service are dropped without
                // logging.
                if (_services.containsKey (action.getDestination ())) {
                    _services.get (action.getDestination ()).processAction (action);
                }
            }
        }
    }

    /**
     * Computed once and cached. It is true only when the API version compares greater than 1.0, so
     * 1.0 gives false and 1.1 gives true. It needs _apiVersion, which is set only by the ready
     * event.
     */
    private boolean canSendPartialInput () {
        if (_canSendPartialInput == null) {
            _canSendPartialInput = ! (_apiVersion.compareTo (new Version (1, 0)) <= 0);
        }
        return _canSendPartialInput;
    }

    private void sendToBridge (JSONArray inputJson, String inputType) {
        final String messageString = inputJson.toString ();

        // Check if we need to send partial input
        if (canSendPartialInput () && messageString.length () > MESSAGE_CHUNK_SIZE) {
        }

        _threadUtils.runOnUiThread (new Runnable () {
            @Override
            public void run () {
                // Locale.US keeps formatting independent of the device locale. The message is
                // spliced in as a raw JSON literal. With bridge location "bridge", the URL reads
                // javascript:bridge.input([...],'_update').
                _webView.loadUrl (String.format (Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, inputType));
            }
        });
    }

    /**
     * The id from the ready event; null until that event arrives.
     */
    public String getId () {
        return _apiId;
    }
}
