package com.ixvevo.android.vauxhall.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The settings the page reads, as "settingsService".
 */
@Singleton
public class SettingsApi extends NamedJsApiService {

  @Inject
  SettingsApi() {
  }

  @Override
  public String getName() {
    return "settingsService";
  }
}
