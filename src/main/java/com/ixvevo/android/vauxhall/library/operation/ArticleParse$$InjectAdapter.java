/*
 * Dagger members-injection binding for ArticleParse. attach resolves five field bindings plus one
 * for Operation's members. getDependencies reports all six as field dependencies. injectMembers
 * fills this class's fields, then delegates to the Operation binding for the inherited ones.
 */
package com.ixvevo.android.vauxhall.library.operation;

import com.ixvevo.android.vauxhall.foliomodel.parser.FolioXmlReader;
import com.ixvevo.android.vauxhall.logging.LoggingService;
import com.ixvevo.android.vauxhall.persistence.PersistenceManager;
import com.ixvevo.android.vauxhall.utils.FileUtils;
import com.ixvevo.android.vauxhall.utils.factories.StreamFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ArticleParse$$InjectAdapter extends Binding<ArticleParse> implements MembersInjector<ArticleParse> {
	private Binding<FolioXmlReader> _folioXmlReader;
	private Binding<StreamFactory> _streamFactory;
	private Binding<FileUtils> _fileUtils;
	private Binding<PersistenceManager> _persistenceManager;
	private Binding<LoggingService> _loggingService;
	/**
	 * Injects the fields ArticleParse inherits from Operation.
	 */
	private Binding<Operation> supertype;

	public ArticleParse$$InjectAdapter() {
		// A null provide key means the graph can only inject existing ArticleParse objects and
		// never construct one; false marks the binding as not a singleton.
		super(null, "members/com.ixvevo.android.vauxhall.library.operation.ArticleParse", false, ArticleParse.class);
	}

	@Override
	public void attach(Linker linker) {
		_folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("com.ixvevo.android.vauxhall.foliomodel.parser.FolioXmlReader", ArticleParse.class);
		_streamFactory = (Binding<StreamFactory>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.factories.StreamFactory", ArticleParse.class);
		_fileUtils = (Binding<FileUtils>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.FileUtils", ArticleParse.class);
		_persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.ixvevo.android.vauxhall.persistence.PersistenceManager", ArticleParse.class);
		_loggingService = (Binding<LoggingService>) linker.requestBinding("com.ixvevo.android.vauxhall.logging.LoggingService", ArticleParse.class);
		// Requested by Operation's members/ key; the flags let the lookup succeed even if
		// Operation declares no injected fields of its own.
		supertype = (Binding<Operation>) linker.requestBinding("members/com.ixvevo.android.vauxhall.library.operation.Operation", ArticleParse.class, false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// There is no constructor binding, so every dependency goes into the members set.
		injectMembersBindings.add(_folioXmlReader);
		injectMembersBindings.add(_streamFactory);
		injectMembersBindings.add(_fileUtils);
		injectMembersBindings.add(_persistenceManager);
		injectMembersBindings.add(_loggingService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(ArticleParse object) {
		object._folioXmlReader = _folioXmlReader.get();
		object._streamFactory = _streamFactory.get();
		object._fileUtils = _fileUtils.get();
		object._persistenceManager = _persistenceManager.get();
		object._loggingService = _loggingService.get();
		// Superclass fields are filled last, after this class's own.
		supertype.injectMembers(object);
	}
}
