package com.ixvevo.android.vauxhall.purchasing;

import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.library.model.Marketplace;

import javax.inject.Inject;
import javax.inject.Singleton;

import standin.billing.BillingService;

/**
 * The billing service of the marketplace the settings name.
 */
@Singleton
public class PurchasingServiceFactory
{
	private final SettingsService _settingsService;
	private BillingService _purchasingService = null;

	@Inject
	public PurchasingServiceFactory(SettingsService settingsService)
	{
		_settingsService = settingsService;
	}

	/**
	 * Null, meaning purchasing is off, when the marketplace is NONE or not set.
	 */
	public synchronized BillingService getPurchasingService()
	{
		String marketplace = _settingsService.getString("Purchasing/Marketplace");
		if (marketplace == null || Marketplace.valueOf(marketplace) == Marketplace.NONE)
		{
			return null;
		}
		if (_purchasingService == null)
		{
			_purchasingService = new BillingService(marketplace);
		}
		return _purchasingService;
	}
}
