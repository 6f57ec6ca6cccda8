/*
 * Dagger binding that builds and field-injects the singleton LibraryViewModel. The linker first
 * calls attach to resolve one binding per dependency. getDependencies then reports them, split
 * into constructor arguments and injected fields. get constructs the object from the two
 * constructor bindings, then injectMembers fills the five annotated fields. attach must run before
 * get or injectMembers, because until then every binding field is null.
 */
package com.ixvevo.android.vauxhall.library.model;

import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.library.operation.OperationManager;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.RenditionUtils;
import com.ixvevo.android.vauxhall.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryViewModel$$InjectAdapter extends Binding<LibraryViewModel>
	implements MembersInjector<LibraryViewModel>, Provider<LibraryViewModel> {
	/**
	 * The first two bindings supply constructor arguments; the remaining five supply the annotated
	 * LibraryViewModel fields with matching names.
	 */
	private Binding<SignalFactory> signalFactoryParamBinding;
	private Binding<LibraryModel> libraryModelParamBinding;
	/**
	 * LibraryModel is requested twice, once as a constructor parameter and once as an injected
	 * field; both requests use the same key, so both resolve to the graph's LibraryModel binding.
	 */
	private Binding<LibraryModel> libraryModelBinding;
	private Binding<BackgroundExecutor> executorBinding;
	private Binding<RenditionUtils> renditionUtilsBinding;
	private Binding<SettingsService> settingsServiceBinding;
	private Binding<OperationManager> operationManagerBinding;

	public LibraryViewModel$$InjectAdapter() {
		// The first key lets the graph provide new instances and the members/ key lets it inject
		// an existing one; true marks the binding as a singleton, matching the class's annotation.
		super("com.ixvevo.android.vauxhall.library.model.LibraryViewModel", "members/com.ixvevo.android.vauxhall.library.model.LibraryViewModel", true, LibraryViewModel.class);
	}

	@Override
	public void attach(Linker linker) {
		// Each request names LibraryViewModel as the requester, so an unresolved binding is
		// reported against this class.
		signalFactoryParamBinding = (Binding<SignalFactory>) linker.requestBinding("com.ixvevo.android.vauxhall.signal.SignalFactory", LibraryViewModel.class);
		libraryModelParamBinding = (Binding<LibraryModel>) linker.requestBinding("com.ixvevo.android.vauxhall.library.model.LibraryModel", LibraryViewModel.class);
		libraryModelBinding = (Binding<LibraryModel>) linker.requestBinding("com.ixvevo.android.vauxhall.library.model.LibraryModel", LibraryViewModel.class);
		executorBinding = (Binding<BackgroundExecutor>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.concurrent.BackgroundExecutor", LibraryViewModel.class);
		renditionUtilsBinding = (Binding<RenditionUtils>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.RenditionUtils", LibraryViewModel.class);
		settingsServiceBinding = (Binding<SettingsService>) linker.requestBinding("com.ixvevo.android.vauxhall.configuration.SettingsService", LibraryViewModel.class);
		operationManagerBinding = (Binding<OperationManager>) linker.requestBinding("com.ixvevo.android.vauxhall.library.operation.OperationManager", LibraryViewModel.class);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Constructor dependencies go in the first set and field dependencies in the second,
		// mirroring the split between get and injectMembers.
		getBindings.add(signalFactoryParamBinding);
		getBindings.add(libraryModelParamBinding);
		injectMembersBindings.add(libraryModelBinding);
		injectMembersBindings.add(executorBinding);
		injectMembersBindings.add(renditionUtilsBinding);
		injectMembersBindings.add(settingsServiceBinding);
		injectMembersBindings.add(operationManagerBinding);
	}

	@Override
	public LibraryViewModel get() {
		// Construction comes first and field injection second, so the fields the constructor
		// already filled from the application graph are assigned again here from these bindings.
		LibraryViewModel result = new LibraryViewModel(signalFactoryParamBinding.get(), libraryModelParamBinding.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(LibraryViewModel object) {
		// Assignments go straight to the package-private fields, which is why the adapter sits in
		// the same package.
		object._libraryModel = libraryModelBinding.get();
		object._executor = executorBinding.get();
		object._renditionUtils = renditionUtilsBinding.get();
		object._settingsService = settingsServiceBinding.get();
		object._operationManager = operationManagerBinding.get();
	}
}
