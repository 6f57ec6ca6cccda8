package com.ixvevo.android.vauxhall.content;

import com.ixvevo.android.vauxhall.folioview.controller.FolioViewUtils;
import com.ixvevo.android.vauxhall.folioview.model.FolioViewModel;
import com.ixvevo.android.vauxhall.image.BitmapFactory;
import com.ixvevo.android.vauxhall.pdf.PdfManager;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.ActivityLifecycleService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ContentFactory>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating new instances via {@code @Inject} annotated constructor (see
 * {@link #get()}.
 * <li>Injecting any {@code @Inject} annotated fields.
 * </ul>
 *
 */
public final class ContentFactory$$InjectAdapter extends Binding<ContentFactory>
    implements MembersInjector<ContentFactory>, Provider<ContentFactory> {
  /**
   * These bindings are null until attach runs, so get and injectMembers must not be called before
   * linking.
   */
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ActivityLifecycleService> _activityLifecycleService;

  public ContentFactory$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, the singleton flag and the
    // requiring class. The flag is true to match @Singleton on ContentFactory.
    super("com.ixvevo.android.vauxhall.content.ContentFactory", "members/com.ixvevo.android.vauxhall.content.ContentFactory", true, ContentFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Dependencies are looked up by fully qualified class name. Moving or renaming a dependency
    // class means updating these strings. ContentFactory.class is passed as the class that
    // requires the binding.
    _rendererFactory = (Binding<RendererFactory>)linker.requestBinding("com.ixvevo.android.vauxhall.content.RendererFactory", ContentFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>)linker.requestBinding("com.ixvevo.android.vauxhall.folioview.controller.FolioViewUtils", ContentFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>)linker.requestBinding("com.ixvevo.android.vauxhall.image.BitmapFactory", ContentFactory.class);
    _pdfManager = (Binding<PdfManager>)linker.requestBinding("com.ixvevo.android.vauxhall.pdf.PdfManager", ContentFactory.class);
    _folioViewModel = (Binding<FolioViewModel>)linker.requestBinding("com.ixvevo.android.vauxhall.folioview.model.FolioViewModel", ContentFactory.class);
    _signalFactory = (Binding<SignalFactory>)linker.requestBinding("com.ixvevo.android.vauxhall.signal.SignalFactory", ContentFactory.class);
    _activityLifecycleService = (Binding<ActivityLifecycleService>)linker.requestBinding("com.ixvevo.android.vauxhall.utils.ActivityLifecycleService", ContentFactory.class);
  }

  /**
   * Returns the binding's dependencies via the
   * {@code getBindings} and {@code injectMembersBindings} sets.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies go into injectMembersBindings and none into getBindings, because the
    // constructor takes no arguments and every dependency is field-injected.
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_activityLifecycleService);
  }

  /**
   * Returns a fully-constructed instance of {@code ContentFactory}.
   */
  @Override public ContentFactory get() {
    // The instance is built first and its fields filled afterwards, so they stay unset until
    // injectMembers returns.
    ContentFactory result = new ContentFactory();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of {@code object}.
   */
  @Override public void injectMembers(ContentFactory object) {
    // Adding an @Inject field to ContentFactory needs a matching binding field, a request in
    // attach, an entry in getDependencies and an assignment here.
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._signalFactory = _signalFactory.get();
    object._activityLifecycleService = _activityLifecycleService.get();
  }

}
