package com.ixvevo.android.vauxhall.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.utils.Version;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Brings the app's stored data up to the running viewer version.
 */
@Singleton
public class UpgradeHelper
{
	static final String PREFERENCES_NAME = "viewer";
	static final String VIEWER_VERSION_KEY = "viewerVersion";

	private final PersistenceManager _persistenceManager;

	@Inject
	public UpgradeHelper(PersistenceManager persistenceManager)
	{
		_persistenceManager = persistenceManager;
	}

	/**
	 * On a first run, or when the stored viewer version is older than the running one, the store
	 * gets its tables; then the running version is stored.
	 */
	public void upgradeViewer()
	{
		SharedPreferences preferences = MainApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String stored = preferences.getString(VIEWER_VERSION_KEY, null);
		if (stored == null || Version.fromString(stored).compareTo(MainApplication.VIEWER_VERSION) < 0)
		{
			DpsLog.i(DpsLogCategory.ACTIVITY, "Upgrading viewer from %s to %s", stored, MainApplication.VIEWER_VERSION);
			try
			{
				_persistenceManager.createTables();
			}
			catch (Exception e)
			{
				DpsLog.e(DpsLogCategory.ACTIVITY, e, "Viewer upgrade failed");
				return;
			}
			preferences.edit().putString(VIEWER_VERSION_KEY, MainApplication.VIEWER_VERSION.toString()).apply();
		}
	}
}
