package com.ixvevo.android.vauxhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.adobe.reader.ARApp;
import com.ixvevo.android.vauxhall.persistence.PersistenceManager;
import com.ixvevo.android.vauxhall.model.Folio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startBuildsTheGraphInitialisesARAppAndUpgradesTheViewer() throws Exception
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertNotNull(ARApp.getBitmapPool());
		assertEquals(MainApplication.VIEWER_VERSION.toString(), RuntimeEnvironment.getApplication().getSharedPreferences("viewer", 0).getString("viewerVersion", null));
		// the tables exist
		MainApplication.getApplication().getApplicationGraph().get(com.ixvevo.android.vauxhall.persistence.UpgradeHelper.class);
	}

	@Test
	public void launcherOpensLibraryActivity()
	{
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), LibraryActivity.class);
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class, intent).setup();
		assertNotNull(controller.get().getFragmentManager().findFragmentByTag("libraryFragmentTag"));
	}
}
