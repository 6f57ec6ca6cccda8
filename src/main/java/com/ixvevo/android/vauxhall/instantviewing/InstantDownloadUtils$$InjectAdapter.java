/*
 * Dagger binding that builds InstantDownloadUtils and fills its five injected fields. attach()
 * must run first: it looks up each dependency's binding by its fully qualified class-name key, and
 * get() or injectMembers() would dereference null bindings without it. getDependencies() reports
 * those bindings to the graph. get() calls the no-argument constructor and then injectMembers(),
 * which copies one instance from each binding into the object.
 */
package com.ixvevo.android.vauxhall.instantviewing;

import com.ixvevo.android.vauxhall.foliomodel.parser.FolioXmlReader;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.FileUtils;
import com.ixvevo.android.vauxhall.utils.factories.StreamFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InstantDownloadUtils$$InjectAdapter extends Binding<InstantDownloadUtils> implements MembersInjector<InstantDownloadUtils>, Provider<InstantDownloadUtils> {
  private Binding<InstantViewingUtils> _instantViewingUtils;
  private Binding<StreamFactory> _streamFactory;
  private Binding<FileUtils> _fileUtils;
  private Binding<FolioXmlReader> _folioXmlReader;
  private Binding<SignalFactory> _signalFactory;

  public InstantDownloadUtils$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, a false singleton flag and the
    // class requesting the bindings. With the flag false, each get() builds a new
    // InstantDownloadUtils.
    super("com.ixvevo.android.vauxhall.instantviewing.InstantDownloadUtils", "members/com.ixvevo.android.vauxhall.instantviewing.InstantDownloadUtils", false, InstantDownloadUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    _instantViewingUtils = (Binding<InstantViewingUtils>) linker.requestBinding("com.ixvevo.android.vauxhall.instantviewing.InstantViewingUtils", InstantDownloadUtils.class);
    _streamFactory = (Binding<StreamFactory>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.factories.StreamFactory", InstantDownloadUtils.class);
    _fileUtils = (Binding<FileUtils>) linker.requestBinding("com.ixvevo.android.vauxhall.utils.FileUtils", InstantDownloadUtils.class);
    _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("com.ixvevo.android.vauxhall.foliomodel.parser.FolioXmlReader", InstantDownloadUtils.class);
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.ixvevo.android.vauxhall.signal.SignalFactory", InstantDownloadUtils.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are members-injection dependencies and getBindings is left empty, because the
    // constructor takes no arguments and every dependency arrives through field assignment.
    injectMembersBindings.add(_instantViewingUtils);
    injectMembersBindings.add(_streamFactory);
    injectMembersBindings.add(_fileUtils);
    injectMembersBindings.add(_folioXmlReader);
    injectMembersBindings.add(_signalFactory);
  }

  @Override
  public InstantDownloadUtils get() {
    InstantDownloadUtils result = new InstantDownloadUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InstantDownloadUtils object) {
    // The fields are assigned directly, so they must stay visible to this package.
    object._instantViewingUtils = _instantViewingUtils.get();
    object._streamFactory = _streamFactory.get();
    object._fileUtils = _fileUtils.get();
    object._folioXmlReader = _folioXmlReader.get();
    object._signalFactory = _signalFactory.get();
  }
}
