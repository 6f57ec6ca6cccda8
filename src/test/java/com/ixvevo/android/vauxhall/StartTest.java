/*
 * Checks what application start leaves behind and how LibraryActivity picks its first screen. Some
 * tests read the application, the ARApp statics, and the viewer preferences and database, and
 * drive UpgradeHelper taken from the application graph. Activity tests build LibraryActivity from
 * a launcher intent and look up the fragment tagged libraryFragmentTag.
 */
package com.ixvevo.android.vauxhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.adobe.reader.ARApp;
import com.ixvevo.android.vauxhall.persistence.UpgradeHelper;
import com.ixvevo.android.vauxhall.utils.AssetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	private static Intent launcherIntent()
	{
		// Carries the main action and launcher category, with the activity class set explicitly.
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), LibraryActivity.class);
	}

	@Test
	public void startBuildsTheGraphInitialisesARAppAndUpgradesTheViewer() throws Exception
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertNotNull(ARApp.getBitmapPool());
		assertNotNull(ARApp.getAppContext());
		SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("viewer", Context.MODE_PRIVATE);
		assertEquals("32.2.0", preferences.getString("viewerVersion", null));
		SQLiteDatabase database = RuntimeEnvironment.getApplication().openOrCreateDatabase("viewer.db", Context.MODE_PRIVATE, null);
		// Counts the tables in sqlite_master, leaving out names that start with android, such as
		// the android_metadata table Android adds itself. The viewer schema is expected to have
		// eleven tables.
		assertEquals(11, DatabaseUtils.queryNumEntries(database, "sqlite_master", "type = ? and name not like ?", new String[] { "table", "android%" }));
	}

	@Test
	public void upgradeRunsOnlyForAnOlderStoredVersion() throws Exception
	{
		UpgradeHelper upgradeHelper = MainApplication.getApplication().getApplicationGraph().get(UpgradeHelper.class);
		SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("viewer", Context.MODE_PRIVATE);

		// A stored version newer than 32.2.0 is left as it is.
		preferences.edit().putString("viewerVersion", "40.0.0").commit();
		upgradeHelper.upgradeViewer();
		assertEquals("40.0.0", preferences.getString("viewerVersion", null));

		// An older stored version, 32.1.9, is raised to 32.2.0.
		preferences.edit().putString("viewerVersion", "32.1.9").commit();
		upgradeHelper.upgradeViewer();
		assertEquals("32.2.0", preferences.getString("viewerVersion", null));
	}

	@Test
	public void launcherShowsTheHtmlLibraryWhenItsPageIsThereAndTheNativeOneOtherwise()
	{
		// Whatever the real assets hold, the launcher must pick the matching fragment.
		boolean pagePresent = new AssetUtils().isHtmlLibraryAvailable();
		Fragment shown = Robolectric.buildActivity(LibraryActivity.class, launcherIntent()).setup().get()
			.getFragmentManager().findFragmentByTag("libraryFragmentTag");
		assertTrue(pagePresent ? shown instanceof HtmlLibraryFragment : shown instanceof NativeLibraryFragment);

		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class, launcherIntent());
		// The override is set after buildActivity creates the activity object and before setup
		// runs onCreate, so the fragment choice already sees it.
		controller.get()._assetUtils = new AssetUtils()
		{
			@Override
			public boolean isHtmlLibraryAvailable()
			{
				return false;
			}
		};
		shown = controller.setup().get().getFragmentManager().findFragmentByTag("libraryFragmentTag");
		assertTrue(shown instanceof NativeLibraryFragment);
	}

	@Test
	public void libraryActivityStartedInANewTaskWhileNotTheRootFinishes()
	{
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class, launcherIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		// The flag must be set before create(), the only lifecycle step this test runs.
		shadowOf(controller.get()).setIsTaskRoot(false);
		LibraryActivity activity = controller.create().get();
		assertTrue(activity.isFinishing());
		// The activity finishes during create, so no library fragment is ever added.
		assertEquals(null, activity.getFragmentManager().findFragmentByTag("libraryFragmentTag"));
	}
}
