/*
 * Describes ApplicationModule to Dagger's runtime: the classes whose members the graph may inject,
 * the class whose static fields it fills, and the one @Provides binding. getBindings registers a
 * ProvidesBinding for AuthenticationProvider. When the graph is linked, that binding's attach
 * requests the EntitlementService binding and getDependencies reports it. Each get() then passes
 * the resolved EntitlementService to the module's provider method, so attach must run before
 * get().
 */
package com.ixvevo.android.vauxhall;

import com.ixvevo.android.vauxhall.auth.AuthenticationProvider;
import com.ixvevo.android.vauxhall.entitlement.EntitlementService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manually-written adapter for {@link ApplicationModule}, in the form Dagger generates; Dagger's
 * runtime finds a module only through such an adapter. Its lists follow the module's annotation.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Keys of the members-injection entry points, each the prefix "members/" plus a class's full
   * name. Dagger looks up inject(object) by such a key, so a class left out cannot inject itself
   * through this graph, and a renamed class needs its entry changed here too.
   */
  private static final String[] INJECTS = {
    "members/com.ixvevo.android.vauxhall.HtmlLibraryFragment",
    "members/com.ixvevo.android.vauxhall.LibraryActivity",
    "members/com.ixvevo.android.vauxhall.NativeLibraryFragment",
    "members/com.ixvevo.android.vauxhall.auth.AuthenticationFragment",
    "members/com.ixvevo.android.vauxhall.library.model.LibraryViewModel",
    "members/com.ixvevo.android.vauxhall.jsapi.LibraryApiMediator",
    "members/com.ixvevo.android.vauxhall.webview.DpsWebViewClient",
    "members/com.ixvevo.android.vauxhall.webview.DpsWebViewGestureListener",
    "members/com.ixvevo.android.vauxhall.webview.DpsWebViewJavascriptInterface",
    "members/com.ixvevo.android.vauxhall.webview.InAppBrowserFragment",
    "members/com.ixvevo.android.vauxhall.content.HtmlAssetView",
    "members/com.ixvevo.android.vauxhall.content.overlays.web.WebOverlayView",
    "members/com.ixvevo.android.vauxhall.persistence.UpgradeHelper",
    "members/com.ixvevo.android.vauxhall.content.ContentFactory",
    "members/com.ixvevo.android.vauxhall.instantviewing.InstantDownloadUtils",
    "members/com.ixvevo.android.vauxhall.library.operation.SignIn",
    "members/com.ixvevo.android.vauxhall.library.operation.SignOut",
    "members/com.ixvevo.android.vauxhall.library.operation.LibraryUpdate",
    "members/com.ixvevo.android.vauxhall.library.operation.ArticleParse",
    "members/com.ixvevo.android.vauxhall.library.operation.FolioDownload",
    "members/com.ixvevo.android.vauxhall.library.operation.FolioArchive",
    "members/com.ixvevo.android.vauxhall.library.operation.FolioUpdate",
    "members/com.ixvevo.android.vauxhall.library.operation.SectionDownload",
    "members/com.ixvevo.android.vauxhall.library.operation.SectionUpdate",
    "members/com.ixvevo.android.vauxhall.jsapi.ReadingApiMediator",
    "members/com.ixvevo.android.vauxhall.folioview.model.FolioViewModel",
    "members/com.ixvevo.android.vauxhall.library.model.LibraryModel",
    "members/com.ixvevo.android.vauxhall.signal.SignalFactory",
    "members/com.ixvevo.android.vauxhall.utils.PreferencesService",
    "members/com.ixvevo.android.vauxhall.entitlement.EntitlementService",
    "members/com.ixvevo.android.vauxhall.persistence.PersistenceManager",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { com.adobe.reader.ARApp.class };
  /**
   * No other modules are included, so any binding not provided here must come from an injectable
   * constructor.
   */
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    // Not an overriding module, complete, and not a library.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  /**
   * Adds the module's @Provides bindings to the graph.
   */
  @Override
  public void getBindings(BindingsGroup bindings, ApplicationModule module) {
    // The key is the full name of the unqualified type, the form the linker uses when a consumer
    // asks for AuthenticationProvider, so the string must match that type's name exactly.
    bindings.contributeProvidesBinding("com.ixvevo.android.vauxhall.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
  }

  /**
   * Provides {@link AuthenticationProvider} through
   * {@link ApplicationModule#provideAuthenticationProvider(EntitlementService)}.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends ProvidesBinding<AuthenticationProvider>
      implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    private Binding<EntitlementService> entitlementService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // With NOT_SINGLETON the graph calls get() again for each request instead of caching the
      // first result; the last two strings name the module and method for Dagger's error messages.
      super("com.ixvevo.android.vauxhall.auth.AuthenticationProvider", NOT_SINGLETON, "com.ixvevo.android.vauxhall.ApplicationModule", "provideAuthenticationProvider");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Resolves the dependency, naming ApplicationModule as the requester for error reporting and
      // loading through this class's loader. Until this runs, entitlementService is null and get()
      // would fail.
      entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.ixvevo.android.vauxhall.entitlement.EntitlementService", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reported as a get-binding, not a members-injection binding, because get() takes an
      // instance from it.
      getBindings.add(entitlementService);
    }

    @Override
    public AuthenticationProvider get() {
      return module.provideAuthenticationProvider(entitlementService.get());
    }
  }
}
