/*
 * Exposes the library's folio collection to JavaScript as "libraryService". The init JSON lists
 * every folio under update.folioMap. On first activation it subscribes to the model's add and
 * remove signals and to each folio's own signals. Later changes go out as incremental "add" or
 * "remove" updates on "libraryService.folioMap", or as an "update" on
 * "libraryService.folioMap['<id>']". It is a singleton, so every mediator shares these
 * subscriptions.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.library.model.LibraryModel;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService {

    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;
    private LibraryModel _libraryModel = null;

    @Inject
    LibraryApi (LibraryModel libraryModel) {
        _libraryModel = libraryModel;
    }

    public String getName () {
        return "libraryService";
    }

    @Override
    public JSONObject onActivate () {
        // init has to run first because it creates the handlers registered below; when getFolios
        // returns null, nothing is subscribed here.
        init ();
        SignalingMap<String, Folio> folioMap = _libraryModel.getFolios ();
        if (folioMap != null) {
            folioMap.getAddSignal ().add (_folioAddedHandler);
            folioMap.getRemoveSignal ().add (_folioRemovedHandler);
            for (Folio folio : folioMap.values ()) {
                addFolioSignals (folio);
            }
        }
        return super.onActivate ();
    }

    protected JSONObject getInitJson () {
        JSONObject json = null;
        try {
            json = new JSONObject ();
            json.put ("path", getName ());
            JSONObject updateJson = new JSONObject ();
            JSONArray addJson = new JSONArray ();
            SignalingMap<String, Folio> folios = _libraryModel.getFolios ();
            // Builds the list from folios.clone() rather than the live map; a null map still
            // yields an empty folioMap array.
            Map<String, Folio> folioMap = folios != null ? folios.clone () : null;
            if (folioMap != null) {
                for (Folio folio : folioMap.values ()) {
                    addJson.put (getFolioJson (folio));
                }
            }
            updateJson.put ("folioMap", addJson);
            json.put ("update", updateJson);
        } catch (JSONException e) {
            DpsLog.e (DpsLogCategory.JS_BRIDGE, e);
            // Returning null makes JsApiMediator leave this service out of the "_initialize"
            // array.
            json = null;
        }
        return json;
    }

    protected void init () {
        super.init ();

        // Each call to init replaces both handlers; onActivate calls init once, when the service
        // first activates.
        _folioAddedHandler = new Signal.Handler<List<Folio>> () {
            @Override
            public void onDispatch (List<Folio> addedFolios) {
                onFolioAdded (addedFolios);
            }
        };
        _folioRemovedHandler = new Signal.Handler<List<Folio>> () {
            @Override
            public void onDispatch (List<Folio> removedFolios) {
                onFolioRemoved (removedFolios);
            }
        };
    }

    @Override
    protected void sendFolioUpdate (JSONObject folioJson, Folio folio) throws JSONException {
        JSONObject json = new JSONObject ();
        json.put ("update", folioJson);
        // A folio with id "abc" updates path "libraryService.folioMap['abc']".
        sendUpdate (json, "folioMap['" + folio.getId () + "']");
    }

    private void sendFolioMapUpdate (JSONObject json) throws JSONException {
        sendUpdate (json, "folioMap");
    }

    private void onFolioAdded (List<Folio> addedFolios) {
        try {
            JSONObject json = new JSONObject ();
            JSONArray addJson = new JSONArray ();
            for (Folio folio : addedFolios) {
                // Hooks each new folio's own signals before serializing it, so its later changes
                // are reported too.
                addFolioSignals (folio);
                addJson.put (getFolioJson (folio));
            }
            json.put ("add", addJson);
            sendFolioMapUpdate (json);
        } catch (JSONException e) {
            DpsLog.e (DpsLogCategory.JS_BRIDGE, e);
        }
    }

    private void onFolioRemoved (List<Folio> removedFolios) {
        try {
            JSONObject json = new JSONObject ();
            JSONArray removeJson = new JSONArray ();
            for (Folio folio : removedFolios) {
                removeFolioSignals (folio);
                // Removal sends only ids, for example {"remove":["abc"]} on
                // "libraryService.folioMap".
                removeJson.put (folio.getId ());
            }
            json.put ("remove", removeJson);
            sendFolioMapUpdate (json);
        } catch (JSONException e) {
            DpsLog.e (DpsLogCategory.JS_BRIDGE, e);
        }
    }
}
