package com.ixvevo.android.vauxhall.analytics;

import java.util.Locale;

/**
 * The entitlement category of a purchase.
 */
public enum PurchaseType
{
	SINGLE,
	SUBSCRIPTION,
	FREE,
	UNKNOWN;

	/**
	 * Matches a constant's name in any case; anything else is UNKNOWN.
	 */
	public static PurchaseType fromString(String value)
	{
		for (PurchaseType type : values())
		{
			if (type.name().equals(value == null ? null : value.toUpperCase(Locale.US)))
			{
				return type;
			}
		}
		return UNKNOWN;
	}
}
