/*
 * Stand-in for the marketplace billing service (Google, Amazon or Samsung) that purchases would go
 * through; this build has none. The viewer only asks whether there is one, so it holds nothing but
 * the marketplace's name, and nothing can be bought through it.
 */
package standin.billing;

public class BillingService
{
	private final String _marketplace;

	public BillingService(String marketplace)
	{
		_marketplace = marketplace;
	}

	@Override
	public String toString()
	{
		return "BillingService(" + _marketplace + ")";
	}
}
