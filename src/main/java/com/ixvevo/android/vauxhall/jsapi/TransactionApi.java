/*
 * Gives the page's transaction service its fixed lookup name; the single instance is built by
 * injection.
 */
package com.ixvevo.android.vauxhall.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Transactions the page starts, as "transactionService".
 */
@Singleton
public class TransactionApi extends NamedJsApiService {

  @Inject
  TransactionApi() {
  }

  @Override
  public String getName() {
    return "transactionService";
  }
}
