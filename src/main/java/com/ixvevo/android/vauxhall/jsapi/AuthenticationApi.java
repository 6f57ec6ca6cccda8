/*
 * Exposes the user's sign-in state and token to JavaScript as authenticationService, and lets
 * JavaScript ask for the sign-in screen. getInitJson sends the current state once. onActivate
 * subscribes to the provider's authentication signal and, when the provider is an
 * EntitlementService, to its token signal, pushing each change through sendUpdate. getUpdateJson
 * builds every payload, reading token and user name from the EntitlementService when there is one.
 */
package com.ixvevo.android.vauxhall.jsapi;

import android.app.Activity;

import com.ixvevo.android.vauxhall.LibraryActivity;
import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.auth.AuthenticationProvider;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.entitlement.EntitlementService;
import com.ixvevo.android.vauxhall.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService {
  private AuthenticationProvider _authenticationProvider;
  /**
   * These two fields hold the handlers that onActivate adds to the provider's signals; each
   * onActivate call creates and adds fresh ones.
   */
  private Signal.Handler<Boolean> _authenticationChangedHandler = null;
  private Signal.Handler<String> _tokenChangedHandler = null;

  @Inject
  AuthenticationApi(AuthenticationProvider authenticationProvider) {
    super();
    _authenticationProvider = authenticationProvider;
  }

  @Override
  public String getName() {
    return "authenticationService";
  }

  @Override
  public JSONObject onActivate() {
    _authenticationChangedHandler = new Signal.Handler<Boolean>() {

      @Override
      public void onDispatch(Boolean isAuthenticated) {
        try {
          // Path is null on pushed updates, so getUpdateJson leaves the key out (org.json's put
          // drops a null value); the mediator then sets "path" to the service's name.
          sendUpdate(getUpdateJson(null, isAuthenticated));
        } catch (JSONException e) {
          DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
      }
    };
    _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

    // Only an EntitlementService offers a token signal, so other providers push authentication
    // changes alone.
    if (_authenticationProvider instanceof EntitlementService) {
      _tokenChangedHandler = new Signal.Handler<String>() {

        @Override
        public void onDispatch(String arg) {
          try {
            // A token change sends only the token, without isUserAuthenticated or userName,
            // because the boolean passed on is null.
            sendUpdate(getTokenUpdateJson(null));
          } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
          }
        }

      };
      ((EntitlementService) _authenticationProvider).getTokenChangedSignal().add(
          _tokenChangedHandler);
    }

    return super.onActivate();
  }

  @Override
  protected JSONObject getInitJson() {
    JSONObject init = null;

    try {
      init = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
    }

    return init;
  }

  @Override
  protected void call(JsApiAction action) {
    try {
      String method = action.data.getString("method");
      // The sign-in screen is shown only when the user is not yet authenticated. Other method
      // names, and a current activity that is not a LibraryActivity, are ignored without logging.
      if (method.equals("displaySignIn") && !_authenticationProvider.isAuthenticated()) {
        final Activity currentActivity = MainApplication.getCurrentActivity();
        if (currentActivity instanceof LibraryActivity) {
          // showAuthentication is posted to the UI thread, whatever thread call runs on.
          currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ((LibraryActivity) currentActivity).showAuthentication();
            }
          });
        }
      }
    } catch (JSONException e) {
      DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
    }
  }

  private JSONObject getTokenUpdateJson(String path) throws JSONException {
    return getUpdateJson(path, null);
  }

  /**
   * Builds {path, update}. isUserAuthenticated and userName appear only when isAuthenticated is
   * non-null, and a null token or user name becomes an empty string. For example, an authenticated
   * user with a provider that is not an EntitlementService gives update {isUserAuthenticated:
   * true, userName: "", token: ""}.
   */
  private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException {
    JSONObject jsonObj = new JSONObject();
    JSONObject updateData = new JSONObject();
    String token = null;
    String userName = null;

    if (_authenticationProvider instanceof EntitlementService) {
      EntitlementService entitlementService = (EntitlementService) _authenticationProvider;
      token = entitlementService.getToken();
      userName = entitlementService.getUserName();
    }

    jsonObj.put("path", path);
    if (isAuthenticated != null) {
      updateData.put("isUserAuthenticated", isAuthenticated);
      if (userName == null) {
        userName = "";
      }
      updateData.put("userName", userName);
    }

    if (token == null) {
      token = "";
    }
    updateData.put("token", token);
    jsonObj.put("update", updateData);

    return jsonObj;
  }
}
