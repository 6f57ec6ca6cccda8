package com.ixvevo.android.vauxhall.purchasing;

import android.app.Activity;

import com.ixvevo.android.vauxhall.MainApplication;

/**
 * Base of the activities that may start purchases: the one in front is the current activity.
 */
public abstract class PurchasingActivity extends Activity
{
	/**
	 * True when the page shown handles purchase alerts itself.
	 */
	public abstract boolean shouldDisableNativeAlert();

	@Override
	protected void onResume()
	{
		super.onResume();
		MainApplication.setCurrentActivity(this);
	}

	@Override
	protected void onPause()
	{
		if (MainApplication.getCurrentActivity() == this)
		{
			MainApplication.setCurrentActivity(null);
		}
		super.onPause();
	}
}
