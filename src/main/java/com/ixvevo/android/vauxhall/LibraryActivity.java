/*
 * Hosts the library fragment under the tag "libraryFragmentTag" and reuses an existing one when
 * the activity is recreated. It also answers sign-in requests, sending them to that fragment when
 * it implements ISignInHandler and otherwise to the library model. A request that returns null is
 * retried after the model's current state-changing operation has been removed.
 */
package com.ixvevo.android.vauxhall;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.ixvevo.android.vauxhall.auth.AuthProgressDialogFactory;
import com.ixvevo.android.vauxhall.auth.AuthenticationFragment;
import com.ixvevo.android.vauxhall.auth.AuthenticationHandlerFactory;
import com.ixvevo.android.vauxhall.auth.ISignInHandler;
import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.library.model.LibraryModel;
import com.ixvevo.android.vauxhall.library.operation.SignIn;
import com.ixvevo.android.vauxhall.purchasing.PurchasingActivity;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.utils.AssetUtils;
import com.ixvevo.android.vauxhall.utils.DeviceUtils;
import com.ixvevo.android.vauxhall.utils.ExternalIntentHandler;
import com.ixvevo.android.vauxhall.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * LibraryActivity that can either provide a native-based library (NativeLibraryFragment) or
 * an HTML-based library (HtmlLibraryFragment). The choice of which is used is determined by
 * AssetUtils.isHtmlLibraryAvailable().
 */
public class LibraryActivity extends PurchasingActivity implements
		ISignInHandler
{
	@Inject	DeviceUtils                  _deviceUtils;
	@Inject LibraryModel                 _libraryModel;
	@Inject ExternalIntentHandler        _externalIntentHandler;
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
	@Inject AuthProgressDialogFactory    _authProgressDialogFactory;
	@Inject NetworkUtils                 _networkUtils;
	@Inject SettingsService              _settingsService;
	@Inject AssetUtils                   _assetUtils;
	
	public LibraryActivity() { MainApplication.getApplication().getApplicationGraph().inject(this); }
	
	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);

		// A copy launched with FLAG_ACTIVITY_NEW_TASK into a task that already has a root is
		// finished at once. The else branch keeps that finishing copy from building any UI.
		if (!this.isTaskRoot() &&
			((getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK))
		{
			DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
			finish();
		}
		
		else
		{
			_deviceUtils.setOrientationFromManifestLock(this);
			setContentView(R.layout.activity_library);

			// Set our library fragment
			FragmentManager fm = this.getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment frag = fm.findFragmentByTag("libraryFragmentTag");

			// A fragment the manager kept across recreation is reused, so the HTML-or-native
			// choice is made only when none exists yet; replace then installs it in the container
			// either way.
			if (frag == null)
			{
				if (isHTMLLibraryEnabled()) { frag = new HtmlLibraryFragment(); }
				else { frag = new NativeLibraryFragment(); }
			}

			ft.replace(R.id.activity_library_container, frag, "libraryFragmentTag");
			ft.commit();
		}
	}

	@Override
	public void showAuthentication() {
		FragmentManager fm = getFragmentManager();
		// The tag check stops a second dialog from stacking. Executing the pending transactions
		// right away makes the new dialog findable by tag before this method returns, so an
		// immediate repeat call also sees it.
		if (fm.findFragmentByTag("authDialog") == null)
		{
			AuthenticationFragment authDialog = new AuthenticationFragment();
			authDialog.show(fm, "authDialog");
			fm.executePendingTransactions();
		}
	}

	@Override
	public boolean shouldDisableNativeAlert() {
		return isHTMLLibraryEnabled();		
	}
	
	private boolean isHTMLLibraryEnabled() {
		return _assetUtils.isHtmlLibraryAvailable();
	}
	
	@Override
	public SignIn signIn(final String username, final String password) {
		Fragment frag = getFragmentManager().findFragmentByTag("libraryFragmentTag");
		SignIn signin = null;
		
		if (frag instanceof ISignInHandler) {
			signin = ((ISignInHandler)frag).signIn(username, password);
		}
		
		else {
			signin = _libraryModel.signIn(username, password);
		}
		
		// A null result means sign-in could not start yet. The retry runs once, when the current
		// operation's removed signal fires, and its result is dropped; if that retry also returns
		// null, it schedules another one. This call still returns null to its caller.
		if (signin == null) {
			// Retry once the current state-changing operation has finished
			_libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(new Signal.Handler()
			{
				@Override
				public void onDispatch(Object payload) {
					signIn(username, password);
					
				}
			});
		}
		
		return signin;
	}
}
