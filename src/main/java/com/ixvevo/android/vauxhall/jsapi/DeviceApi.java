/*
 * Reports device and network details to JavaScript as deviceService. getInitJson sends a snapshot,
 * and onActivate subscribes to NetworkUtils' network-changed signal so that each later change
 * pushes networkType and isOnline through sendUpdate. The injected utilities are the only shared
 * state, and the handler field keeps the subscribed handler.
 */
package com.ixvevo.android.vauxhall.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.purchasing.PurchasingServiceFactory;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.utils.DeviceUtils;
import com.ixvevo.android.vauxhall.utils.NetworkType;
import com.ixvevo.android.vauxhall.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService {
  DeviceUtils _deviceUtils;
  NetworkUtils _networkUtils;
  PurchasingServiceFactory _purchasingServiceFactory;

  private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

  @Inject
  DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils,
      PurchasingServiceFactory purchasingServiceFactory) {
    super();
    _deviceUtils = deviceUtils;
    _networkUtils = networkUtils;
    _purchasingServiceFactory = purchasingServiceFactory;
  }

  @Override
  public String getName() {
    return "deviceService";
  }

  @Override
  protected JSONObject getInitJson() {
    JSONObject init = null;

    try {
      init = new JSONObject();
      JSONObject updateData = new JSONObject();
      init.put("path", getName());
      // The same device id is sent again under a second key further down.
      updateData.put("deviceId", _deviceUtils.getDeviceId());
      updateData.put("os", "Android " + Build.VERSION.RELEASE);
      updateData.put("deviceName", _deviceUtils.getDeviceName());
      // Purchasing counts as enabled whenever the factory returns any service, so a null service
      // reports false.
      updateData.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
      updateData.put("isOnline", _networkUtils.isOnline());
      // The snapshot takes isOnline from NetworkUtils directly, while pushed updates derive it
      // from the NetworkInfo they receive.
      updateData.put("networkType",
          NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
      updateData.put("omnitureVisitorId", _deviceUtils.getDeviceId());
      init.put("update", updateData);
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
    }

    return init;
  }

  @Override
  public JSONObject onActivate() {
    _networkChangeHandler = new Signal.Handler<NetworkInfo>() {
      @Override
      public void onDispatch(NetworkInfo networkInfo) {
        JSONObject result = new JSONObject();
        JSONObject updateData = new JSONObject();

        // A null NetworkInfo, or one that is not connected, counts as offline. For example, a
        // disconnected Wi-Fi NetworkInfo gives isOnline false and networkType UNKNOWN rather than
        // its own type.
        boolean isOnline = networkInfo != null && networkInfo.isConnected();

        try {
          updateData.put("networkType", isOnline ? NetworkType.getNetworkType(networkInfo)
              .toString() : NetworkType.UNKNOWN.toString());
          updateData.put("isOnline", isOnline);
          result.put("update", updateData);
        } catch (JSONException e) {
          DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }

        // Sent even if a put failed, so JavaScript may receive a partial or empty "update". Like
        // other pushed updates, its "path" is the service's name, set by the mediator.
        sendUpdate(result);
      }
    };

    // Each onActivate adds a new handler to the signal, and the parent's onActivate result is
    // returned unchanged.
    _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

    return super.onActivate();
  }
}
