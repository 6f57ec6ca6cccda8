package com.ixvevo.android.vauxhall.auth;

import com.ixvevo.android.vauxhall.library.operation.SignIn;

public interface ISignInHandler
{
	/**
	 * Null while another state-changing operation runs.
	 */
	public SignIn signIn(String username, String password);

	public void showAuthentication();
}
