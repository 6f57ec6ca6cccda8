/*
 * Base for a named service that mediators activate and send actions to. activate records the
 * calling mediator and returns init JSON, running the onActivate hook only for the first
 * activation. processAction sends "add" and "call" actions to overridable no-op hooks. sendUpdate
 * pushes JSON, with a path prefixed by the service name, to every mediator that activated the
 * service, and drops it while the service is inactive.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.google.common.base.Strings;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class JsApiService {

    protected boolean _active = false;
    /**
     * A set, so a mediator that activates twice is stored once; copy-on-write iteration in
     * sendUpdate is unaffected by a mediator added meanwhile.
     */
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator> ();

    public abstract String getName ();
    protected abstract JSONObject getInitJson ();

    public JSONObject onActivate () {
        return getInitJson ();
    }

    /**
     * Later activations, for example by a second mediator, skip onActivate, so subclasses
     * subscribe to model signals there only once, yet each caller still receives current init
     * JSON.
     */
    public JSONObject activate (JsApiMediator mediator) {
        _mediators.add (mediator);
        if (! _active) {
            _active = true;
            return onActivate ();
        } else {
            return getInitJson ();
        }
    }

    public void processAction (JsApiAction action) {
        if (action.action.equals ("add")) {
            add (action);
        } else if (action.action.equals ("call")) {
            call (action);
        } else {
            DpsLog.w (DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    protected void add (JsApiAction action) {
        // Override to handle "add" action
    }

    protected void call (JsApiAction action) {
        // Override to handle "call" action
    }

    protected void sendUpdate (JSONObject json) {
        sendUpdate (json, null);
    }

    protected void sendUpdate (JSONObject json, String path) {

        if (_active) {

            String pathString = getName ();
            if (! Strings.isNullOrEmpty (path)) {
                // Name "libraryService" with path "folioMap" gives "libraryService.folioMap"; a
                // null or empty path leaves just the name.
                pathString += "." + path;
            }

            for (JsApiMediator mediator : _mediators) {
                mediator.sendJsonUpdate (json, pathString);
            }
        }
    }

}
