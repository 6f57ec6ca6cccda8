package com.ixvevo.android.vauxhall.library.operation;

import com.ixvevo.android.vauxhall.entitlement.EntitlementService;

import javax.inject.Inject;

/**
 * Signs the user in with the entitlement server; fails when the server refuses.
 */
public class SignIn extends Operation<Void>
{
	@Inject EntitlementService _entitlementService;

	private final String _username;
	private final String _password;

	public SignIn(String username, String password)
	{
		super(false);
		_username = username;
		_password = password;
	}

	@Override
	public void doWork() throws Exception
	{
		_entitlementService.signIn(_username, _password);
	}
}
