package com.ixvevo.android.vauxhall.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixvevo.android.vauxhall.MainApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's answers, kept in the app's default shared preferences under the key a string
 * resource names.
 */
@Singleton
public class PreferencesService
{
	@Inject
	public PreferencesService()
	{
	}

	private SharedPreferences getPreferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
	}

	/**
	 * Null while the preference was never set.
	 */
	public Boolean getBoolean(int keyId)
	{
		String key = MainApplication.getResourceString(keyId);
		SharedPreferences preferences = getPreferences();
		return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
	}

	public void setBoolean(int keyId, boolean value)
	{
		getPreferences().edit().putBoolean(MainApplication.getResourceString(keyId), value).apply();
	}
}
