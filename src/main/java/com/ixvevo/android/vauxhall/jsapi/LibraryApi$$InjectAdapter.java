/*
 * Dagger binding that constructs LibraryApi. attach requests LibraryModel as a constructor
 * dependency and the FolioApiService members binding as a supertype injector. get builds the
 * instance with the model and then runs injectMembers, which hands the object to the supertype
 * binding to fill inherited @Inject fields.
 */
package com.ixvevo.android.vauxhall.jsapi;

import com.ixvevo.android.vauxhall.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LibraryApi}'s constructor dependencies.
 */
public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements Provider<LibraryApi>, MembersInjector<LibraryApi> {
    private Binding<LibraryModel> libraryModel;
    private Binding<FolioApiService> supertype;

    public LibraryApi$$InjectAdapter () {
        // Having both a provide key and a members key lets this binding build instances and also
        // inject existing ones; true marks it singleton, matching @Singleton.
        super ("com.ixvevo.android.vauxhall.jsapi.LibraryApi", "members/com.ixvevo.android.vauxhall.jsapi.LibraryApi", true, LibraryApi.class);
    }

    @Override
    public void attach (Linker linker) {
        libraryModel = (Binding<LibraryModel>) linker.requestBinding ("com.ixvevo.android.vauxhall.library.model.LibraryModel", LibraryApi.class);
        // mustHaveInjections is false, so a supertype with no @Inject members is accepted; the
        // library flag is true.
        supertype = (Binding<FolioApiService>) linker.requestBinding ("members/com.ixvevo.android.vauxhall.jsapi.FolioApiService", LibraryApi.class, false, true);
    }

    @Override
    public void getDependencies (Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The model goes into the get set because get needs it to construct, while the supertype
        // is needed only for member injection.
        getBindings.add (libraryModel);
        injectMembersBindings.add (supertype);
    }

    @Override
    public LibraryApi get () {
        LibraryApi result = new LibraryApi (libraryModel.get ());
        injectMembers (result);
        return result;
    }

    @Override
    public void injectMembers (LibraryApi object) {
        supertype.injectMembers (object);
    }
}
