/*
 * Tests how LibraryViewModel picks, filters and orders the folios it shows, both through the
 * native library list on screen and directly on the model's folio map. A helper makes each folio,
 * deriving its product id and date from an id and a year. Some folios go straight into the folio
 * table through its DAO. Signing in against a local entitlement server starts the library update
 * that brings table changes into the model. waitFor idles the main looper while it polls, until
 * the condition holds or twenty seconds pass.
 */
package com.ixvevo.android.vauxhall.library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixvevo.android.vauxhall.LibraryActivity;
import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.NativeLibraryFragment;
import com.ixvevo.android.vauxhall.R;
import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.library.operation.LibraryUpdate;
import com.ixvevo.android.vauxhall.library.operation.Operation;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.model.PropertyChange;
import com.ixvevo.android.vauxhall.persistence.PersistenceManager;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.j256.ormlite.dao.Dao;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.entitlement.EntitlementServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NativeLibraryTest
{
	/**
	 * Only tests that sign in start it, so it may still be null at teardown.
	 */
	private HttpServer _entitlementServer;

	private LibraryViewModel _viewModel;
	private LibraryModel _model;

	@After
	public void stopEntitlementServer()
	{
		if (_entitlementServer != null)
		{
			_entitlementServer.stop(0);
		}
	}

	@Test
	public void nativeLibraryListsFreeAndViewableFoliosNewestFirstAndTakesStoreChangesAfterASignIn() throws Exception
	{
		Dao<Folio, String> dao = folioDao();
		// Free and viewable folios are listed; the one that is neither is not.
		dao.create(folio("free", "Free", 2020, null, null, true, false));
		dao.create(folio("viewable", "Viewable", 2021, null, null, false, true));
		dao.create(folio("neither", "Neither", 2022, null, null, false, false));

		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// Puts the native fragment in place directly, whatever the launcher would choose.
		// commitNow commits it at once, so the list view can be found on the next line.
		activity.getFragmentManager().beginTransaction().replace(R.id.activity_library_container, new NativeLibraryFragment(), "libraryFragmentTag").commitNow();
		ListView list = (ListView) activity.findViewById(R.id.native_library_list);
		// Rows come out newest first, 2021 before 2020.
		waitForRows(list, "Viewable 2021", "Free 2020");

		// a new folio, a changed one and a removed one reach the list through the update a sign-in starts
		startLibrary();
		final List<String> changes = new CopyOnWriteArrayList<String>();
		// Records the first changed property of each change the existing neither folio reports,
		// showing that the same object is updated in place.
		_model.getFolios().get("neither").getChangedSignal().add(new Signal.Handler<List<PropertyChange<Folio>>>()
		{
			@Override
			public void onDispatch(List<PropertyChange<Folio>> payload)
			{
				changes.add(payload.get(0).getPropertyName());
			}
		});
		// The store now gains a priced folio, gives neither an entitlement type and loses free.
		// Only the update started by the sign-in brings these into the list.
		dao.create(folio("priced", "Priced", 2023, "0.99", null, false, false));
		dao.update(folio("neither", "Neither", 2022, null, "subscription", false, false));
		dao.deleteById("free");
		startEntitlementServer();
		activity.signIn("reader@example.com", "reading");
		waitForRows(list, "Priced 2023", "Neither 2022", "Viewable 2021");
		// The single change is entitlementType, the only field that differs in the stored neither
		// folio.
		assertEquals(Arrays.asList("entitlementType"), changes);
	}

	@Test
	public void displayableFoliosAreTheOnesWithAReasonToShowSortedUndatedFirstThenNewestThenTitleNumberAndStage() throws Exception
	{
		startLibrary();
		// neither has no price, entitlement, free or viewable flag, and emptyPrice has only empty
		// strings, so both are expected to be left out. Each other folio has one reason to be
		// shown.
		putFolios(folio("neither", "A", 2030, null, null, false, false),
			folio("emptyPrice", "A", 2030, "", "", false, false),
			folio("old", "A", 2000, null, null, true, false),
			folio("undated", "Z", 0, null, null, false, true),
			folio("beta", "Beta", 2010, "1.99", null, false, false),
			folio("alpha", "alpha", 2010, null, "single", false, false),
			new Folio("alpha1", "alpha", "1", null, date(2010), null, null, true, false, false),
			new Folio("alpha1stage", "alpha", "1", null, date(2010), null, null, true, false, true));

		_viewModel.updateDisplayableFolios();
		// undated comes first, then the rest follow newest first. Among the 2010 folios,
		// alpha1stage, alpha1 and alpha come before beta, and old from 2000 comes last.
		assertEquals(Arrays.asList("undated", "alpha1stage", "alpha1", "alpha", "beta", "old"), displayedIds());
	}

	@Test
	public void contentViewerModeShowsOnlyFreeOrViewableFolios() throws Exception
	{
		startLibrary();
		putFolios(folio("free", "Free", 2020, null, null, true, false),
			folio("viewable", "Viewable", 2021, null, null, false, true),
			folio("priced", "Priced", 2022, "0.99", null, false, false),
			folio("entitled", "Entitled", 2023, null, "subscription", false, false));
		// Only Library/ContentViewer is forced to true; every other key goes to the real service.
		_viewModel._settingsService = new SettingsService()
		{
			@Override
			public String getString(String key)
			{
				return key.equals("Library/ContentViewer") ? "true" : super.getString(key);
			}
		};

		_viewModel.updateDisplayableFolios();
		// The priced and entitled folios drop out, and the rest stay newest first.
		assertEquals(Arrays.asList("viewable", "free"), displayedIds());
	}

	@Test
	public void failedLibraryUpdateLeavesTheDisplayedListAsItWas() throws Exception
	{
		startLibrary();
		putFolios(folio("stored", "Stored", 2020, null, null, true, false));
		_viewModel.updateDisplayableFolios();
		final AtomicReference<Operation<?>> finishedUpdate = new AtomicReference<Operation<?>>();
		// Catches the change whose old value is a LibraryUpdate, which is the moment the update
		// stops being the current operation.
		_model.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
		{
			@Override
			public void onDispatch(List<PropertyChange<LibraryModel>> payload)
			{
				if (payload.get(0).getOldValue() instanceof LibraryUpdate)
				{
					finishedUpdate.set((Operation<?>) payload.get(0).getOldValue());
				}
			}
		});

		// the model now holds a folio the list lacks; a refresh would show it
		putFolios(folio("added", "Added", 2021, null, null, true, false));
		// Dropping the folio table makes the library update started by the sign-in fail.
		folioDao().executeRaw("DROP TABLE folio");
		startEntitlementServer();
		assertNotNull(_model.signIn("reader@example.com", "reading"));
		waitFor(() -> finishedUpdate.get() != null);
		final CountDownLatch drained = new CountDownLatch(1);
		// Waits until this task has run on the view model's executor, giving work queued there
		// earlier its chance to run before the list is checked.
		_viewModel._executor.execute(drained::countDown);
		assertTrue(drained.await(10, TimeUnit.SECONDS));

		assertNotNull(finishedUpdate.get().getThrowable());
		// The failed update must not refresh the list, so added stays hidden.
		assertEquals(Arrays.asList("stored"), displayedIds());
	}

	/**
	 * Makes the view model and its model, and waits for the model's first library update.
	 */
	private void startLibrary() throws InterruptedException
	{
		_viewModel = MainApplication.getApplication().getApplicationGraph().get(LibraryViewModel.class);
		_model = _viewModel._libraryModel;
		waitFor(() -> _model.getCurrentStateChangingOperation() == null);
	}

	private Dao<Folio, String> folioDao() throws Exception
	{
		return MainApplication.getApplication().getApplicationGraph().get(PersistenceManager.class).getDao(Folio.class);
	}

	private static Folio folio(String id, String title, int year, String price, String entitlementType, boolean free, boolean viewable)
	{
		// Year 0 gives no date, which the sorting test uses for its undated folio.
		return new Folio(id, title, String.valueOf(year), "product." + id, year == 0 ? null : date(year), price, entitlementType, free, viewable, false);
	}

	private static Date date(int year)
	{
		// Counts years of 365 days from 1970 and ignores leap days, so 2020 gives 50 × 365 days.
		// The 365L keeps the product in long range, since the milliseconds would overflow an int.
		return new Date((year - 1970) * 365L * 24 * 3600 * 1000);
	}

	private void putFolios(Folio... folios)
	{
		for (Folio folio : folios)
		{
			_model.getFolios().put(folio.getId(), folio);
		}
	}

	private List<String> displayedIds()
	{
		List<String> ids = new ArrayList<String>();
		for (Folio folio : _viewModel.getDisplayableFolios())
		{
			ids.add(folio.getId());
		}
		return ids;
	}

	private void startEntitlementServer() throws Exception
	{
		_entitlementServer = EntitlementServer.start().getServer();
	}

	private static void waitForRows(final ListView list, String... rows) throws InterruptedException
	{
		final List<String> expected = Arrays.asList(rows);
		// On each poll, the adapter's rows, taken as their string forms, are compared with the
		// expected list.
		waitFor(() -> expected.equals(rows(list.getAdapter())));
	}

	private static List<String> rows(ListAdapter adapter)
	{
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			rows.add(String.valueOf(adapter.getItem(i)));
		}
		return rows;
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// Polls every 10 ms for up to twenty seconds before failing with "timed out".
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}
}
