/*
 * Tells whether a user is signed in and signals changes to that.
 */
package com.ixvevo.android.vauxhall.auth;

import com.ixvevo.android.vauxhall.signal.Signal;

public interface AuthenticationProvider
{
	public boolean isAuthenticated();

	public Signal<Boolean> getAuthenticationChangedSignal();
}
