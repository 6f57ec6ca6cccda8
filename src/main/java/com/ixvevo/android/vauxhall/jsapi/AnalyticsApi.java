/*
 * Forwards analytics events sent from JavaScript to the TrackerService under the bridge name
 * analyticsService. call reads the method name, the event object and its variables from the
 * action's data. It then records a purchase start, a purchase completion or one of ten custom
 * events, and getCustomEventType maps a custom event's name to its type. The initial JSON only
 * announces the service's path and carries no data, and the class holds no state beyond the
 * injected tracker.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.analytics.PurchaseType;
import com.ixvevo.android.vauxhall.analytics.TrackEventType;
import com.ixvevo.android.vauxhall.analytics.TrackerService;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService {
  TrackerService _trackerService;

  @Inject
  AnalyticsApi(TrackerService trackerService) {
    _trackerService = trackerService;
  }

  @Override
  public String getName() {
    return "analyticsService";
  }

  @Override
  protected JSONObject getInitJson() {
    // Stays null only if building the object throws, in which case the error is logged and null is
    // returned.
    JSONObject init = null;

    try {
      init = new JSONObject();
      init.put("path", getName());
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
    }

    return init;
  }

  @Override
  protected void call(JsApiAction action) {
    try {
      // getString and getJSONObject throw when a key is absent, so an action without method, event
      // or variables lands in the catch below and nothing is tracked. variables is required for
      // every method, custom events included.
      String method = action.data.getString("method");
      JSONObject data = action.data.getJSONObject("event");
      // optString yields an empty string, never null, when analyticsEvent is absent.
      String analyticsEvent = data.optString("analyticsEvent");

      JSONObject variables = data.getJSONObject("variables");

      if (method.equals("trackPurchaseStart")) {
        // Every variable is read with optString, so absent keys reach the tracker as empty
        // strings. The two literal empty strings and the two nulls fill positions this payload
        // does not supply, and purchasePrice is not read for a start.
        _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_START,
            PurchaseType.fromString(variables.optString("entitlementCategory")),
            variables.optString("productId"), "", variables.optString("folioManifestId"), "", null,
            null, variables.optString("screenId"), variables.optString("stackId"),
            variables.optString("stackTitle"), variables.optString("customVariable1"),
            variables.optString("customVariable2"), variables.optString("customVariable3"),
            variables.optString("customVariable4"), variables.optString("customVariable5"),
            variables.optString("customVariable6"), variables.optString("customVariable7"),
            variables.optString("customVariable8"), variables.optString("customVariable9"),
            variables.optString("customVariable10"));
      } else if (method.equals("trackPurchaseComplete")) {
        // Same argument order as the start case, except that purchasePrice is read here and takes
        // the sixth position instead of an empty string.
        _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_COMPLETE,
            PurchaseType.fromString(variables.optString("entitlementCategory")),
            variables.optString("productId"), "", variables.optString("folioManifestId"),
            variables.optString("purchasePrice"), null, null, variables.optString("screenId"),
            variables.optString("stackId"), variables.optString("stackTitle"),
            variables.optString("customVariable1"), variables.optString("customVariable2"),
            variables.optString("customVariable3"), variables.optString("customVariable4"),
            variables.optString("customVariable5"), variables.optString("customVariable6"),
            variables.optString("customVariable7"), variables.optString("customVariable8"),
            variables.optString("customVariable9"), variables.optString("customVariable10"));
      } else if (method.equals("trackCustomEvent")) {
        TrackEventType customEvent = getCustomEventType(analyticsEvent);
        // An unrecognised event name, for example customEvent11, gives null, and the call is
        // dropped without any warning in the log.
        if (customEvent != null) {
          _trackerService.trackCustom(customEvent, variables.optString("productId"),
              variables.optString("folioManifestId"), variables.optString("purchasePrice"),
              variables.optString("screenId"), variables.optString("stackId"),
              variables.optString("stackTitle"), variables.optString("customVariable1"),
              variables.optString("customVariable2"), variables.optString("customVariable3"),
              variables.optString("customVariable4"), variables.optString("customVariable5"),
              variables.optString("customVariable6"), variables.optString("customVariable7"),
              variables.optString("customVariable8"), variables.optString("customVariable9"),
              variables.optString("customVariable10"));
        }

      } else {
        DpsLog.w(DpsLogCategory.JS_BRIDGE,
            "Warning: the method received from javascript is not supported by native viewer");
      }
    } catch (JSONException e) {
      DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
    }
  }

  /**
   * Matches the name exactly and case-sensitively against customEvent1 to customEvent10. For
   * example, customEvent3 gives CUSTOM_EVENT3, while CustomEvent3, customEvent11 or null give
   * null.
   */
  private TrackEventType getCustomEventType(String analyticsEvent) {
    TrackEventType customEvent = null;

    if (analyticsEvent != null) {
      if (analyticsEvent.equals("customEvent1")) {
        customEvent = TrackEventType.CUSTOM_EVENT1;
      } else if (analyticsEvent.equals("customEvent2")) {
        customEvent = TrackEventType.CUSTOM_EVENT2;
      } else if (analyticsEvent.equals("customEvent3")) {
        customEvent = TrackEventType.CUSTOM_EVENT3;
      } else if (analyticsEvent.equals("customEvent4")) {
        customEvent = TrackEventType.CUSTOM_EVENT4;
      } else if (analyticsEvent.equals("customEvent5")) {
        customEvent = TrackEventType.CUSTOM_EVENT5;
      } else if (analyticsEvent.equals("customEvent6")) {
        customEvent = TrackEventType.CUSTOM_EVENT6;
      } else if (analyticsEvent.equals("customEvent7")) {
        customEvent = TrackEventType.CUSTOM_EVENT7;
      } else if (analyticsEvent.equals("customEvent8")) {
        customEvent = TrackEventType.CUSTOM_EVENT8;
      } else if (analyticsEvent.equals("customEvent9")) {
        customEvent = TrackEventType.CUSTOM_EVENT9;
      } else if (analyticsEvent.equals("customEvent10")) {
        customEvent = TrackEventType.CUSTOM_EVENT10;
      }
    }
    return customEvent;
  }

}
