package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that has no calls yet, so it sends the page only its name.
 */
public abstract class NamedJsApiService extends JsApiService {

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
