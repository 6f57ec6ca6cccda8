package com.ixvevo.android.vauxhall.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Dialogs the page opens, as "dialogService".
 */
@Singleton
public class DialogApi extends NamedJsApiService {

  @Inject
  DialogApi() {
  }

  @Override
  public String getName() {
    return "dialogService";
  }
}
