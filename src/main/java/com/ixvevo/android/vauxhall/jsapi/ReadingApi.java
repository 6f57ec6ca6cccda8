/*
 * Exposes the folio currently open in the folio view model to JavaScript as "readingService".
 * First activation creates the change handler, hooks the current folio's signals and subscribes to
 * the model's current-folio-changed signal. When the current folio changes, signals move from the
 * old folio to the new one and a full currentFolio update is pushed. Changes inside a folio go out
 * on the "readingService.currentFolio" path.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.folioview.model.FolioViewModel;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.signal.ChangeSignalMessage;
import com.ixvevo.android.vauxhall.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {

    private FolioViewModel _folioViewModel = null;
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

    @Inject
    public ReadingApi (FolioViewModel folioViewModel) {
        _folioViewModel = folioViewModel;
    }

    public String getName () {
        return "readingService";
    }

    protected JSONObject getInitJson () {
        JSONObject json = null;
        try {
            json = getFolioUpdateJson (getCurrentFolio ());
        } catch (JSONException e) {
            DpsLog.e (DpsLogCategory.JS_BRIDGE, e);
        }
        return json;
    }

    @Override
    public JSONObject onActivate () {
        // init must come before the add call, because it creates the handler being registered.
        init ();
        addFolioSignals (getCurrentFolio ());
        _folioViewModel.getCurrentFolioChangedSignal ().add (_currentFolioChanged);
        return super.onActivate ();
    }

    @Override
    protected void sendFolioUpdate (JSONObject folioJson, Folio folio) throws JSONException {
        JSONObject json = new JSONObject ();
        json.put ("update", folioJson);
        sendUpdate (json, "currentFolio");
    }

    protected void init () {
        super.init ();

        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>> () {
            @Override
            public void onDispatch (ChangeSignalMessage<Folio> message) {
                onCurrentFolioChanged (message.getOldValue (), message.getNewValue ());
            }
        };
    }

    private Folio getCurrentFolio () {
        return _folioViewModel.getCurrentFolio ();
    }

    private void onCurrentFolioChanged (Folio oldFolio, Folio newFolio) {
        removeFolioSignals (oldFolio);
        // Switching to a null folio only unhooks the old one; no update is sent, so the page keeps
        // the last folio it received.
        if (newFolio != null) {
            addFolioSignals (newFolio);
            try {
                // No path is given, so the update goes to "readingService"; sendJsonUpdate then
                // overwrites the "path" key that getFolioUpdateJson set with the same value.
                sendUpdate (getFolioUpdateJson (newFolio));
            } catch (JSONException e) {
                DpsLog.e (DpsLogCategory.JS_BRIDGE, e);
            }
        }
    }

    /**
     * Produces {"path":"readingService","update":{"currentFolio":<folio json>}}, used both as init
     * JSON and as a full update.
     */
    private JSONObject getFolioUpdateJson (Folio folio) throws JSONException {
        JSONObject json = new JSONObject ();
        json.put ("path", getName ());
        JSONObject updateJson = new JSONObject ();
        updateJson.put ("currentFolio", getFolioJson (folio));
        json.put ("update", updateJson);
        return json;
    }
}
