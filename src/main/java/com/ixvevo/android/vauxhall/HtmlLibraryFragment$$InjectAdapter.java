/*
 * Supplies and injects HtmlLibraryFragment for Dagger's object graph. attach resolves one binding
 * per injected field, and getDependencies reports all of them as member-injection dependencies.
 * injectMembers copies each binding's value into the matching fragment field. get builds a
 * fragment with the no-arg constructor and then injects it, so attach must have run before get or
 * injectMembers is called; otherwise every binding field is still null.
 */
package com.ixvevo.android.vauxhall;

import com.ixvevo.android.vauxhall.analytics.TrackerServiceUtils;
import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.utils.PreferencesService;
import com.ixvevo.android.vauxhall.web.WebViewUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment> implements MembersInjector<HtmlLibraryFragment>, Provider<HtmlLibraryFragment> {
  private Binding<PreferencesService> _preferencesService;
  private Binding<SettingsService> _settingsService;
  private Binding<TrackerServiceUtils> _trackerServiceUtils;
  private Binding<WebViewUtils> _webViewUtils;

  public HtmlLibraryFragment$$InjectAdapter() {
    // The two strings are the provide key and the members key, and false marks the binding as not
    // a singleton, so each get call yields a new fragment.
    super("com.ixvevo.android.vauxhall.HtmlLibraryFragment", "members/com.ixvevo.android.vauxhall.HtmlLibraryFragment", false, HtmlLibraryFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _preferencesService = (Binding<PreferencesService>)linker.requestBinding("com.ixvevo.android.vauxhall.utils.PreferencesService", HtmlLibraryFragment.class);
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.ixvevo.android.vauxhall.configuration.SettingsService", HtmlLibraryFragment.class);
    _trackerServiceUtils = (Binding<TrackerServiceUtils>)linker.requestBinding("com.ixvevo.android.vauxhall.analytics.TrackerServiceUtils", HtmlLibraryFragment.class);
    _webViewUtils = (Binding<WebViewUtils>)linker.requestBinding("com.ixvevo.android.vauxhall.web.WebViewUtils", HtmlLibraryFragment.class);
  }

  /**
   * All four go into injectMembers and none into get because they fill fields rather than
   * constructor parameters.
   */
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    injectMembers.add(_preferencesService);
    injectMembers.add(_settingsService);
    injectMembers.add(_trackerServiceUtils);
    injectMembers.add(_webViewUtils);
  }

  @Override public HtmlLibraryFragment get() {
    HtmlLibraryFragment result = new HtmlLibraryFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Fields are assigned directly, which is why the fragment's injected fields are package-visible
   * rather than private.
   */
  @Override public void injectMembers(HtmlLibraryFragment object) {
    object._preferencesService = _preferencesService.get();
    object._settingsService = _settingsService.get();
    object._trackerServiceUtils = _trackerServiceUtils.get();
    object._webViewUtils = _webViewUtils.get();
  }

}
