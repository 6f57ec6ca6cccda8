/*
 * Lets Dagger build AuthenticationApi as a singleton. attach resolves the AuthenticationProvider
 * binding and the JsApiService members binding, and getDependencies reports them for graph checks.
 * get passes the provider to the constructor before injecting the inherited members. attach has to
 * have run before get or injectMembers, which read the bindings it stores.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi> implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    super("com.ixvevo.android.vauxhall.jsapi.AuthenticationApi", "members/com.ixvevo.android.vauxhall.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("com.ixvevo.android.vauxhall.auth.AuthenticationProvider", AuthenticationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.ixvevo.android.vauxhall.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthenticationApi get() {
    // Construction comes first and member injection second, so inherited injected fields are unset
    // while the constructor runs.
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticationApi object) {
    supertype.injectMembers(object);
  }

}
