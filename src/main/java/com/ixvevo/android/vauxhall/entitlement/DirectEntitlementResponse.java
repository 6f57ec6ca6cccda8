/*
 * Result of one sign-in attempt, where -1 and null mean that no code, token or error was read.
 */
package com.ixvevo.android.vauxhall.entitlement;

public class DirectEntitlementResponse {
	public int httpResponseCode;
	public String token;
	public String errorCode;

	public DirectEntitlementResponse() {
		super();

		httpResponseCode = -1;
		token = null;
		errorCode = null;
	}
}
