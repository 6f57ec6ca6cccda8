package com.ixvevo.android.vauxhall.utils;

import android.support.v4.app.FragmentActivity;

import com.ixvevo.android.vauxhall.MainApplication;

/**
 * Base of the viewer's support-library activities: the one in front is the current activity.
 */
public class DpsFragmentActivity extends FragmentActivity
{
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
