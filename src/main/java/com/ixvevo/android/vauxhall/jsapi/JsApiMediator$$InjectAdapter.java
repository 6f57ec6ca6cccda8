/*
 * Dagger members binding for JsApiMediator: attach asks the linker for the ThreadUtils binding,
 * getDependencies reports it as a members dependency, and injectMembers copies that binding's
 * current instance into the mediator's package-private field. attach must run before
 * injectMembers.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link JsApiMediator}'s members.
 */
public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
    private Binding<ThreadUtils> _threadUtils;

    public JsApiMediator$$InjectAdapter () {
        // The null provide key means this binding never constructs a mediator; it only fills one
        // that already exists, and false marks it non-singleton.
        super (null, "members/com.ixvevo.android.vauxhall.jsapi.JsApiMediator", false, JsApiMediator.class);
    }

    @Override
    public void attach (Linker linker) {
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding ("com.ixvevo.android.vauxhall.utils.concurrent.ThreadUtils", JsApiMediator.class);
    }

    @Override
    public void getDependencies (Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add (_threadUtils);
    }

    @Override
    public void injectMembers (JsApiMediator object) {
        object._threadUtils = _threadUtils.get ();
    }
}
