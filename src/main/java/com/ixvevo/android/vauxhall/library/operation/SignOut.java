package com.ixvevo.android.vauxhall.library.operation;

import com.ixvevo.android.vauxhall.entitlement.EntitlementService;

import javax.inject.Inject;

/**
 * Signs the user out: the entitlement token is dropped.
 */
public class SignOut extends Operation<Void>
{
	@Inject EntitlementService _entitlementService;

	public SignOut()
	{
		super(false);
	}

	@Override
	public void doWork()
	{
		_entitlementService.signOut();
	}
}
