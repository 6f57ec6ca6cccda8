package com.ixvevo.android.vauxhall.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action the page sends: {"destination": service name, "action": "add" or "call",
 * "data": {...}}.
 */
public class JsApiAction {

    public final String action;
    public final JSONObject data;
    private final String _destination;

    public JsApiAction (JSONObject json) throws JSONException {
        _destination = json.getString ("destination");
        action = json.getString ("action");
        JSONObject dataJson = json.optJSONObject ("data");
        data = dataJson != null ? dataJson : new JSONObject ();
    }

    public String getDestination () {
        return _destination;
    }
}
