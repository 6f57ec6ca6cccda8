package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings the page reads, as "settingsService". It has no calls yet, so it sends only its name.
 */
@Singleton
public class SettingsApi extends JsApiService {

  @Inject
  SettingsApi() {
  }

  @Override
  public String getName() {
    return "settingsService";
  }

  @Override
  protected JSONObject getInitJson() {
    JSONObject init = null;

    try {
      init = new JSONObject();
      init.put("path", getName());
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
    }

    return init;
  }
}
