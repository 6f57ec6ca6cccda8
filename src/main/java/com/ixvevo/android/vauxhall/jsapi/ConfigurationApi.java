/*
 * Gives JavaScript, as configurationService, the application id and versions at initialisation. It
 * also answers canOpenURL queries by asking ExternalIntentHandler whether a URI can be handled.
 * Replies go back through sendUpdate, tagged with the caller's callbackId.
 */
package com.ixvevo.android.vauxhall.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;
import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.utils.DeviceUtils;
import com.ixvevo.android.vauxhall.utils.ExternalIntentHandler;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService {
  private DeviceUtils _deviceUtils;
  private ExternalIntentHandler _externalIntentHandler;

  @Inject
  public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler) {
    _deviceUtils = deviceUtils;
    _externalIntentHandler = externalIntentHandler;
  }

  @Override
  public String getName() {
    return "configurationService";
  }

  @Override
  protected JSONObject getInitJson() {
    // Returned as null only when building throws; the exception is logged.
    JSONObject init = null;

    try {
      init = new JSONObject();
      JSONObject updateData = new JSONObject();
      init.put("path", getName());
      // The viewer's own version comes from MainApplication.VIEWER_VERSION, alongside the
      // marketing version of the app.
      updateData.put("applicationID", _deviceUtils.getApplicationId());
      updateData.put("applicationVersion", _deviceUtils.getMarketingVersion());
      updateData.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
      init.put("update", updateData);
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
    }

    return init;
  }

  @Override
  protected void call(JsApiAction action) {
    try {
      String method = action.data.getString("method");

      if (method.equals("canOpenURL")) {
        // url and callbackId are both required; if either is absent, the JSONException is logged
        // and JavaScript gets no reply.
        String urlString = action.data.getString("url");
        String callbackId = action.data.getString("callbackId");

        // An empty url or callbackId also sends no reply at all, rather than a false answer.
        if (!Strings.isNullOrEmpty(urlString) && !Strings.isNullOrEmpty(callbackId)) {
          JSONObject result = new JSONObject();
          JSONObject updateData = new JSONObject();
          // callbackId lets JavaScript match this reply to its request, since the reply's "path"
          // names only the service.
          updateData.put("callbackId", callbackId);
          updateData.put("urlCanBeOpened", canUrlBeOpened(urlString));
          result.put("update", updateData);
          sendUpdate(result);
        }
      } else {
        // Any method other than canOpenURL is only logged.
        DpsLog.w(DpsLogCategory.JS_BRIDGE,
            "Warning: the method received from javascript is not supported by native viewer");
      }
    } catch (JSONException e) {
      DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
    }
  }

  /**
   * Any exception while parsing or checking the URI counts as not openable, so the method returns
   * false instead of throwing.
   */
  private boolean canUrlBeOpened(String urlString) {
    boolean canBeOpened = false;

    try {
      Uri uri = Uri.parse(urlString);
      canBeOpened = _externalIntentHandler.canHandleUri(uri);
    } catch (Exception e) {
      // Do nothing
    }
    return canBeOpened;
  }
}
