/*
 * Shows a dialog asking whether usage may be tracked and stores the answer in the analytics
 * preference that TrackerService checks before each event.
 */
package com.ixvevo.android.vauxhall.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixvevo.android.vauxhall.R;
import com.ixvevo.android.vauxhall.utils.PreferencesService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrackerServiceUtils
{
	private final PreferencesService _preferencesService;

	@Inject
	public TrackerServiceUtils(PreferencesService preferencesService)
	{
		_preferencesService = preferencesService;
	}

	/**
	 * Asks the user to opt in to usage tracking and stores the answer.
	 */
	public void showEnableUsageTrackerPrompt(Activity activity)
	{
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Both buttons share this listener: positive stores true, negative false. Since
				// the dialog cannot be cancelled, back or outside taps do not close it without an
				// answer.
				_preferencesService.setBoolean(R.string.pref_analytics, which == DialogInterface.BUTTON_POSITIVE);
			}
		};
		new AlertDialog.Builder(activity)
			.setTitle(R.string.analytics_prompt_title)
			.setMessage(R.string.analytics_prompt_message)
			.setPositiveButton(R.string.analytics_prompt_yes, listener)
			.setNegativeButton(R.string.analytics_prompt_no, listener)
			.setCancelable(false)
			.show();
	}
}
