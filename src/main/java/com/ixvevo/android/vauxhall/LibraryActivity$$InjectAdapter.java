/*
 * Supplies and injects LibraryActivity for Dagger's object graph. It covers the eight fields the
 * activity declares, plus the fields of PurchasingActivity through a members-only binding. attach
 * resolves each binding by key, and getDependencies lists them all as member-injection
 * dependencies. injectMembers fills this class's fields and then delegates the inherited ones to
 * the superclass binding. get constructs the activity and injects it, so attach must run first or
 * every binding field is still null.
 */
package com.ixvevo.android.vauxhall;

import com.ixvevo.android.vauxhall.auth.AuthProgressDialogFactory;
import com.ixvevo.android.vauxhall.auth.AuthenticationHandlerFactory;
import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.library.model.LibraryModel;
import com.ixvevo.android.vauxhall.purchasing.PurchasingActivity;
import com.ixvevo.android.vauxhall.utils.AssetUtils;
import com.ixvevo.android.vauxhall.utils.DeviceUtils;
import com.ixvevo.android.vauxhall.utils.ExternalIntentHandler;
import com.ixvevo.android.vauxhall.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity> implements MembersInjector<LibraryActivity>, Provider<LibraryActivity> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<LibraryModel> _libraryModel;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
  private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<AssetUtils> _assetUtils;
  /**
   * Members-only binding for the superclass, so fields inherited from PurchasingActivity get
   * injected without this adapter naming them.
   */
  private Binding<PurchasingActivity> supertype;

  public LibraryActivity$$InjectAdapter() {
    // False marks the binding as not a singleton, so each get returns a new activity, and
    // LibraryActivity.class is recorded as the class requiring it.
    super("com.ixvevo.android.vauxhall.LibraryActivity", "members/com.ixvevo.android.vauxhall.LibraryActivity", false, LibraryActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.ixvevo.android.vauxhall.utils.DeviceUtils", LibraryActivity.class);
    _libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.ixvevo.android.vauxhall.library.model.LibraryModel", LibraryActivity.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding("com.ixvevo.android.vauxhall.utils.ExternalIntentHandler", LibraryActivity.class);
    _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>)linker.requestBinding("com.ixvevo.android.vauxhall.auth.AuthenticationHandlerFactory", LibraryActivity.class);
    _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>)linker.requestBinding("com.ixvevo.android.vauxhall.auth.AuthProgressDialogFactory", LibraryActivity.class);
    _networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.ixvevo.android.vauxhall.utils.NetworkUtils", LibraryActivity.class);
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.ixvevo.android.vauxhall.configuration.SettingsService", LibraryActivity.class);
    _assetUtils = (Binding<AssetUtils>)linker.requestBinding("com.ixvevo.android.vauxhall.utils.AssetUtils", LibraryActivity.class);
    // The "members/" prefix asks only for field injection of PurchasingActivity, not for a way to
    // construct it. False means the superclass need not declare any injectable fields, and true
    // flags the request as a library binding.
    supertype = (Binding<PurchasingActivity>)linker.requestBinding("members/com.ixvevo.android.vauxhall.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    injectMembers.add(_deviceUtils);
    injectMembers.add(_libraryModel);
    injectMembers.add(_externalIntentHandler);
    injectMembers.add(_authenticationHandlerFactory);
    injectMembers.add(_authProgressDialogFactory);
    injectMembers.add(_networkUtils);
    injectMembers.add(_settingsService);
    injectMembers.add(_assetUtils);
    // The superclass binding is listed too, so the graph resolves PurchasingActivity's own
    // dependencies before this adapter is used.
    injectMembers.add(supertype);
  }

  @Override public LibraryActivity get() {
    LibraryActivity result = new LibraryActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LibraryActivity object) {
    object._deviceUtils = _deviceUtils.get();
    object._libraryModel = _libraryModel.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
    object._authProgressDialogFactory = _authProgressDialogFactory.get();
    object._networkUtils = _networkUtils.get();
    object._settingsService = _settingsService.get();
    object._assetUtils = _assetUtils.get();
    // Inherited fields are filled after this class's own, through the binding requested with the
    // members key in attach.
    supertype.injectMembers(object);
  }

}
