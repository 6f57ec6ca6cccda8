/*
 * Lets Dagger build ConfigurationApi, passing DeviceUtils and ExternalIntentHandler to its
 * constructor, and then injects the members JsApiService declares. The false passed to the
 * superclass constructor marks the binding as not a singleton, matching the absence of @Singleton
 * on the class. As a result, each get creates a new instance.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.utils.DeviceUtils;
import com.ixvevo.android.vauxhall.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi> implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    super("com.ixvevo.android.vauxhall.jsapi.ConfigurationApi", "members/com.ixvevo.android.vauxhall.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    // attach must run before get; otherwise get's calls to these bindings would hit null fields.
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.ExternalIntentHandler", ConfigurationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.ixvevo.android.vauxhall.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfigurationApi get() {
    // Constructor arguments come from the bindings in the order the constructor declares them, and
    // inherited members are filled in afterwards.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }

}
