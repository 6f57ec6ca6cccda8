/*
 * Value object for one entitlement record with four nullable string fields. equals and hashCode
 * both use all four fields through Guava's null-tolerant helpers, so records with the same values
 * compare equal and hash alike. toString prints the same fields for logs. The fields are public
 * and mutable, so changing one after the object is placed in a hash-based collection leaves it
 * stored under its old hash.
 */
package com.ixvevo.android.vauxhall.entitlement;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public class Entitlement {
	public String productId;
	public String type;
	public String subscriberId;
	public String subscriberType;

	public Entitlement() {
		super();

		productId = null;
		type = null;
		subscriberId = null;
		subscriberType = null;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("productId", productId)
				.add("type", type)
				.add("subscriberId", subscriberId)
				.add("subscriberType", subscriberType)
				.toString();
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(productId, type, subscriberId, subscriberType);
	}

	@Override
	public boolean equals(Object other) {
		boolean result = false;

		// instanceof is false for null, so equals(null) returns false, and it accepts subclasses.
		if (other instanceof Entitlement) {
			Entitlement that = (Entitlement) other;
			result = (Objects.equal(this.productId, that.productId) && Objects.equal(this.type, that.type)
					&& Objects.equal(this.subscriberId, that.subscriberId) && Objects.equal(this.subscriberType, that.subscriberType));
		}

		return result;
	}
}
