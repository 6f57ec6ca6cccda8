/*
 * Dagger binding that creates DirectEntitlementParser instances and fills their injected members.
 * attach asks the linker for the members binding of BaseXmlParser, and getDependencies reports it
 * as a members-injection dependency. get builds a parser with the no-argument constructor and then
 * runs injectMembers, which only forwards to that superclass binding.
 */
package com.ixvevo.android.vauxhall.entitlement;

import com.ixvevo.android.vauxhall.utils.BaseXmlParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DirectEntitlementParser$$InjectAdapter extends Binding<DirectEntitlementParser> implements MembersInjector<DirectEntitlementParser>, Provider<DirectEntitlementParser> {
  private Binding<BaseXmlParser> supertype;

  public DirectEntitlementParser$$InjectAdapter() {
    // The true flag marks the binding as singleton, so the graph keeps one parser.
    super("com.ixvevo.android.vauxhall.entitlement.DirectEntitlementParser", "members/com.ixvevo.android.vauxhall.entitlement.DirectEntitlementParser", true, DirectEntitlementParser.class);
  }

  @Override
  public void attach(Linker linker) {
    // Only the members/ key of the superclass is requested, because DirectEntitlementParser
    // declares no injected fields of its own.
    supertype = (Binding<BaseXmlParser>)linker.requestBinding("members/com.ixvevo.android.vauxhall.utils.BaseXmlParser", DirectEntitlementParser.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public DirectEntitlementParser get() {
    DirectEntitlementParser result = new DirectEntitlementParser();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DirectEntitlementParser object) {
    supertype.injectMembers(object);
  }

}
