/*
 * Keeps the user's sign-in with the entitlement server. signIn gets a token through the direct
 * service and stores it with the user name; signOut clears both. Each change is dispatched on the
 * token signal first and then on the authentication signal. Both fields are guarded by the
 * instance lock, and signals are dispatched outside it.
 */
package com.ixvevo.android.vauxhall.entitlement;

import com.ixvevo.android.vauxhall.auth.AuthenticationProvider;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's sign-in with the publisher's entitlement server: the token and user name of the
 * last successful sign-in.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider
{
	private final DirectEntitlementService _directEntitlementService;
	private final SignalFactory.SignalImpl<Boolean> _authenticationChangedSignal;
	private final SignalFactory.SignalImpl<String> _tokenChangedSignal;

	/**
	 * Null while signed out; always set or cleared together with _userName under the lock.
	 */
	private String _token = null;
	private String _userName = null;

	@Inject
	public EntitlementService(SignalFactory signalFactory, DirectEntitlementService directEntitlementService)
	{
		_directEntitlementService = directEntitlementService;
		_authenticationChangedSignal = signalFactory.createSignal();
		_tokenChangedSignal = signalFactory.createSignal();
	}

	/**
	 * Asks the server for a token. A refused or failed request leaves the user as they were and
	 * throws.
	 */
	public void signIn(String username, String password) throws Exception
	{
		DirectEntitlementResponse response = _directEntitlementService.getToken(username, password);
		// Success needs HTTP 200 and a non-empty token, so a 200 with an empty token is refused
		// too.
		if (response.httpResponseCode != HttpURLConnection.HTTP_OK || response.token == null || response.token.isEmpty())
		{
			DpsLog.w(DpsLogCategory.ENTITLEMENT, "Sign in refused: response code %d, error %s", response.httpResponseCode, response.errorCode);
			throw new Exception("Sign in refused (" + response.httpResponseCode + ", " + response.errorCode + ")");
		}
		// Both fields change in one locked block, so a reader never sees one user's token with
		// another's name.
		synchronized (this)
		{
			_token = response.token;
			_userName = username;
		}
		// Dispatched after the lock is released, so handlers can call the synchronized getters.
		_tokenChangedSignal.dispatch(response.token);
		_authenticationChangedSignal.dispatch(true);
	}

	public void signOut()
	{
		synchronized (this)
		{
			_token = null;
			_userName = null;
		}
		// Both signals fire even when nobody was signed in.
		_tokenChangedSignal.dispatch(null);
		_authenticationChangedSignal.dispatch(false);
	}

	@Override
	public synchronized boolean isAuthenticated()
	{
		return _token != null;
	}

	public synchronized String getToken()
	{
		return _token;
	}

	public synchronized String getUserName()
	{
		return _userName;
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal()
	{
		return _authenticationChangedSignal;
	}

	public Signal<String> getTokenChangedSignal()
	{
		return _tokenChangedSignal;
	}
}
