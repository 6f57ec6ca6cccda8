/*
 * Dagger binding that builds the singleton DirectEntitlementService through its injected
 * constructor. attach asks the linker for one binding per constructor argument, and
 * getDependencies lists all five as get dependencies so the graph resolves them before use. get
 * calls each binding's get and passes the results in constructor order. It does not implement
 * MembersInjector, because every dependency arrives through the constructor.
 */
package com.ixvevo.android.vauxhall.entitlement;

import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.DeviceUtils;
import com.ixvevo.android.vauxhall.utils.HttpUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DirectEntitlementService$$InjectAdapter extends Binding<DirectEntitlementService> implements Provider<DirectEntitlementService> {
  private Binding<SignalFactory> signalFactory;
  private Binding<HttpUtils> httpUtils;
  private Binding<SettingsService> settingsService;
  private Binding<DeviceUtils> deviceUtils;
  private Binding<DirectEntitlementParser> xmlParser;

  public DirectEntitlementService$$InjectAdapter() {
    // The true flag makes the graph keep a single service instance.
    super("com.ixvevo.android.vauxhall.entitlement.DirectEntitlementService", "members/com.ixvevo.android.vauxhall.entitlement.DirectEntitlementService", true, DirectEntitlementService.class);
  }

  @Override
  public void attach(Linker linker) {
    // The keys carry no members/ prefix, so each binding supplies a whole instance rather than
    // only injecting fields into one.
    signalFactory = (Binding<SignalFactory>)linker.requestBinding("com.ixvevo.android.vauxhall.signal.SignalFactory", DirectEntitlementService.class);
    httpUtils = (Binding<HttpUtils>)linker.requestBinding("com.ixvevo.android.vauxhall.utils.HttpUtils", DirectEntitlementService.class);
    settingsService = (Binding<SettingsService>)linker.requestBinding("com.ixvevo.android.vauxhall.configuration.SettingsService", DirectEntitlementService.class);
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.ixvevo.android.vauxhall.utils.DeviceUtils", DirectEntitlementService.class);
    xmlParser = (Binding<DirectEntitlementParser>)linker.requestBinding("com.ixvevo.android.vauxhall.entitlement.DirectEntitlementParser", DirectEntitlementService.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into getBindings because get() calls get() on each of them, and
    // injectMembersBindings stays empty.
    getBindings.add(signalFactory);
    getBindings.add(httpUtils);
    getBindings.add(settingsService);
    getBindings.add(deviceUtils);
    getBindings.add(xmlParser);
  }

  @Override
  public DirectEntitlementService get() {
    // Arguments must follow the constructor's parameter order: signal factory, HTTP utilities,
    // settings, device utilities, then parser. Changing the constructor means changing this call
    // too.
    return new DirectEntitlementService(signalFactory.get(), httpUtils.get(), settingsService.get(), deviceUtils.get(), xmlParser.get());
  }

}
