package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transactions the page starts, as "transactionService". It has no calls yet, so it sends only its name.
 */
@Singleton
public class TransactionApi extends JsApiService {

  @Inject
  TransactionApi() {
  }

  @Override
  public String getName() {
    return "transactionService";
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
