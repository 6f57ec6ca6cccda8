/*
 * Base for page services that report folios. For each folio registered through addFolioSignals, a
 * handler on the folio's changed signal rebuilds the folio's JSON and hands it to sendFolioUpdate,
 * which subclasses implement. The map ties each folio to its one handler, so removeFolioSignals
 * can detach it. init must run before either call, since the map is null until then.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.model.PropertyChange;
import com.ixvevo.android.vauxhall.signal.Signal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that sends folios to the page, and a folio's update whenever one of its fields changes.
 */
public abstract class FolioApiService extends JsApiService {

    /**
     * Null until init; it then maps each registered folio to the handler on its changed signal.
     */
    private Map<Folio, Signal.Handler<List<PropertyChange<Folio>>>> _folioHandlers = null;

    protected void init () {
        _folioHandlers = new ConcurrentHashMap<Folio, Signal.Handler<List<PropertyChange<Folio>>>> ();
    }

    protected abstract void sendFolioUpdate (JSONObject folioJson, Folio folio) throws JSONException;

    /**
     * A null folio is ignored, and so is one that already has its signals.
     */
    protected void addFolioSignals (final Folio folio) {
        // One handler per folio, so a folio registered twice still sends one update per change.
        if (folio == null || _folioHandlers.containsKey (folio)) {
            return;
        }
        Signal.Handler<List<PropertyChange<Folio>>> handler = new Signal.Handler<List<PropertyChange<Folio>>> () {
            @Override
            public void onDispatch (List<PropertyChange<Folio>> changes) {
                try {
                    // The change list is not read; the whole folio is rebuilt and resent on every
                    // change.
                    sendFolioUpdate (getFolioJson (folio), folio);
                } catch (JSONException e) {
                    // A JSON failure is logged and only that update is skipped.
                    DpsLog.e (DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        _folioHandlers.put (folio, handler);
        folio.getChangedSignal ().add (handler);
    }

    protected void removeFolioSignals (Folio folio) {
        // ConcurrentHashMap.remove throws on a null key, so null is checked first. A folio that
        // was never added gives null and nothing is removed.
        Signal.Handler<List<PropertyChange<Folio>>> handler = folio == null ? null : _folioHandlers.remove (folio);
        if (handler != null) {
            folio.getChangedSignal ().remove (handler);
        }
    }

    /**
     * The folio's fields as the page reads them; null for no folio.
     */
    protected JSONObject getFolioJson (Folio folio) throws JSONException {
        if (folio == null) {
            return null;
        }
        JSONObject json = new JSONObject ();
        json.put ("id", folio.getId ());
        json.put ("title", folio.getMagazineTitle ());
        json.put ("folioNumber", folio.getFolioNumber ());
        json.put ("productId", folio.getProductId ());
        // Milliseconds since the epoch. With no date, org.json's put with a null value leaves the
        // key out.
        json.put ("publicationDate", folio.getDate () == null ? null : folio.getDate ().getTime ());
        json.put ("price", folio.getPrice ());
        json.put ("entitlementType", folio.getEntitlementType ());
        json.put ("isFree", folio.isFree ());
        json.put ("isViewable", folio.isViewable ());
        return json;
    }
}
