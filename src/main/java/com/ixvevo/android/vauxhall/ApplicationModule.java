/*
 * Declares the application's dependency graph for Dagger: the classes that may inject their
 * members from it, ARApp for static injection, and one binding that answers requests for
 * AuthenticationProvider with the EntitlementService instance. Other types come from their @Inject
 * constructors. The runtime reads the adapter's copy of these lists, so adding or removing a class
 * means editing both places.
 */
package com.ixvevo.android.vauxhall;

import com.adobe.reader.ARApp;
import com.ixvevo.android.vauxhall.auth.AuthenticationFragment;
import com.ixvevo.android.vauxhall.auth.AuthenticationProvider;
import com.ixvevo.android.vauxhall.content.ContentFactory;
import com.ixvevo.android.vauxhall.content.HtmlAssetView;
import com.ixvevo.android.vauxhall.content.overlays.web.WebOverlayView;
import com.ixvevo.android.vauxhall.entitlement.EntitlementService;
import com.ixvevo.android.vauxhall.folioview.model.FolioViewModel;
import com.ixvevo.android.vauxhall.instantviewing.InstantDownloadUtils;
import com.ixvevo.android.vauxhall.jsapi.LibraryApiMediator;
import com.ixvevo.android.vauxhall.jsapi.ReadingApiMediator;
import com.ixvevo.android.vauxhall.library.model.LibraryModel;
import com.ixvevo.android.vauxhall.library.model.LibraryViewModel;
import com.ixvevo.android.vauxhall.library.operation.ArticleParse;
import com.ixvevo.android.vauxhall.library.operation.FolioArchive;
import com.ixvevo.android.vauxhall.library.operation.FolioDownload;
import com.ixvevo.android.vauxhall.library.operation.FolioUpdate;
import com.ixvevo.android.vauxhall.library.operation.LibraryUpdate;
import com.ixvevo.android.vauxhall.library.operation.SectionDownload;
import com.ixvevo.android.vauxhall.library.operation.SectionUpdate;
import com.ixvevo.android.vauxhall.library.operation.SignIn;
import com.ixvevo.android.vauxhall.library.operation.SignOut;
import com.ixvevo.android.vauxhall.persistence.PersistenceManager;
import com.ixvevo.android.vauxhall.persistence.UpgradeHelper;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.PreferencesService;
import com.ixvevo.android.vauxhall.webview.DpsWebViewClient;
import com.ixvevo.android.vauxhall.webview.DpsWebViewGestureListener;
import com.ixvevo.android.vauxhall.webview.DpsWebViewJavascriptInterface;
import com.ixvevo.android.vauxhall.webview.InAppBrowserFragment;

import dagger.Module;
import dagger.Provides;

/**
 * The application graph: every class that injects itself or is fetched from the graph is listed
 * here, and in the same order in ApplicationModule$$ModuleAdapter.
 */
@Module(
	injects = {
		HtmlLibraryFragment.class,
		LibraryActivity.class,
		NativeLibraryFragment.class,
		AuthenticationFragment.class,
		LibraryViewModel.class,
		LibraryApiMediator.class,
		DpsWebViewClient.class,
		DpsWebViewGestureListener.class,
		DpsWebViewJavascriptInterface.class,
		InAppBrowserFragment.class,
		HtmlAssetView.class,
		WebOverlayView.class,
		UpgradeHelper.class,
		ContentFactory.class,
		InstantDownloadUtils.class,
		SignIn.class,
		SignOut.class,
		LibraryUpdate.class,
		ArticleParse.class,
		FolioDownload.class,
		FolioArchive.class,
		FolioUpdate.class,
		SectionDownload.class,
		SectionUpdate.class,
		ReadingApiMediator.class,
		FolioViewModel.class,
		LibraryModel.class,
		SignalFactory.class,
		PreferencesService.class,
		EntitlementService.class,
		PersistenceManager.class
	},
	staticInjections = ARApp.class
)
public class ApplicationModule
{
	/**
	 * The module serves the one application that creates it.
	 */
	public ApplicationModule(MainApplication application)
	{
	}

	// Makes AuthenticationProvider an alias of EntitlementService: the graph supplies an
	// EntitlementService and hands it in, so the sign-in dialog's authentication signal is the
	// entitlement service's own.
	@Provides
	AuthenticationProvider provideAuthenticationProvider(EntitlementService entitlementService)
	{
		// No wrapper is made; the return compiles because EntitlementService is an
		// AuthenticationProvider, so isAuthenticated and getAuthenticationChangedSignal come
		// straight from it.
		return entitlementService;
	}
}
