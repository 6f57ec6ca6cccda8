/*
 * Checked wrapper for the IO, XML or number error raised while parsing a sign-in reply.
 */
package com.ixvevo.android.vauxhall.entitlement;

public class DirectEntitlementParserException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public DirectEntitlementParserException(Throwable t) {
		super(t);
	}
}
