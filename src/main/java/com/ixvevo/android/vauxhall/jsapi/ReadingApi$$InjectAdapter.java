/*
 * Dagger binding that constructs ReadingApi. attach requests FolioViewModel as a constructor
 * dependency and the FolioApiService members binding as a supertype injector. get builds the
 * instance with the view model, then injectMembers delegates entirely to the supertype binding to
 * fill inherited @Inject fields.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ReadingApi}'s constructor dependencies.
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements Provider<ReadingApi>, MembersInjector<ReadingApi> {
    private Binding<FolioViewModel> folioViewModel;
    private Binding<FolioApiService> supertype;

    public ReadingApi$$InjectAdapter () {
        // The provide key lets the graph build ReadingApi, the members key allows injecting an
        // existing one, and true marks it singleton, matching @Singleton.
        super ("com.ixvevo.android.vauxhall.jsapi.ReadingApi", "members/com.ixvevo.android.vauxhall.jsapi.ReadingApi", true, ReadingApi.class);
    }

    @Override
    public void attach (Linker linker) {
        folioViewModel = (Binding<FolioViewModel>) linker.requestBinding ("com.ixvevo.android.vauxhall.folioview.model.FolioViewModel", ReadingApi.class);
        supertype = (Binding<FolioApiService>) linker.requestBinding ("members/com.ixvevo.android.vauxhall.jsapi.FolioApiService", ReadingApi.class, false, true);
    }

    @Override
    public void getDependencies (Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add (folioViewModel);
        injectMembersBindings.add (supertype);
    }

    @Override
    public ReadingApi get () {
        ReadingApi result = new ReadingApi (folioViewModel.get ());
        // Constructor injection runs first, then inherited fields, so the result is fully wired
        // before it is returned.
        injectMembers (result);
        return result;
    }

    @Override
    public void injectMembers (ReadingApi object) {
        supertype.injectMembers (object);
    }
}
