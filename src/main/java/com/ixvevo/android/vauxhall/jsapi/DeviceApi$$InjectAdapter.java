/*
 * Lets Dagger build DeviceApi as a singleton from three constructor dependencies: DeviceUtils,
 * NetworkUtils and PurchasingServiceFactory. It then injects the members JsApiService declares.
 * getDependencies lists the three constructor bindings separately from the supertype members
 * binding, which is injected rather than passed to the constructor.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.purchasing.PurchasingServiceFactory;
import com.ixvevo.android.vauxhall.utils.DeviceUtils;
import com.ixvevo.android.vauxhall.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi> implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    super("com.ixvevo.android.vauxhall.jsapi.DeviceApi", "members/com.ixvevo.android.vauxhall.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @Override
  public void attach(Linker linker) {
    // These lookups must happen before get or injectMembers, which dereference the fields without
    // checks.
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("com.ixvevo.android.vauxhall.purchasing.PurchasingServiceFactory", DeviceApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.ixvevo.android.vauxhall.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    getBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeviceApi get() {
    // Each get on a dependency binding supplies one constructor argument, and the new object's
    // inherited members are injected only after the constructor returns.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceApi object) {
    // Delegates entirely to the JsApiService members binding, as DeviceApi declares no injected
    // fields of its own.
    supertype.injectMembers(object);
  }

}
