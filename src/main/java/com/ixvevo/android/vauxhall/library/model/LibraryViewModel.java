/*
 * Keeps the sorted, filtered list of folios the library shows and signals listeners when it
 * changes. The constructor subscribes to the library model's change signal. When the current
 * state-changing operation becomes a library update or sign-out, a one-shot handler on its
 * work-done signal rebuilds the list on the background executor, but only if the operation ends
 * without error. updateDisplayableFolios copies the model's folios, drops those that fail the
 * visibility rules or the text filter, sorts them with _folioComparator, and dispatches the
 * changed signal only when the result differs. The filter string is shared state guarded by the
 * object's monitor.
 */
package com.ixvevo.android.vauxhall.library.model;

import com.google.common.base.Strings;
import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.library.operation.FolioArchive;
import com.ixvevo.android.vauxhall.library.operation.FolioDownload;
import com.ixvevo.android.vauxhall.library.operation.FolioDownloadProgress;
import com.ixvevo.android.vauxhall.library.operation.LibraryUpdate;
import com.ixvevo.android.vauxhall.library.operation.Operation;
import com.ixvevo.android.vauxhall.library.operation.OperationManager;
import com.ixvevo.android.vauxhall.library.operation.SignOut;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.model.PropertyChange;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.RenditionUtils;
import com.ixvevo.android.vauxhall.utils.concurrent.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LibraryViewModel
{
	/**
	 * Dispatched with a null payload whenever _displayableFolios is replaced; listeners read the
	 * new list through getDisplayableFolios.
	 */
	private final SignalFactory.SignalImpl<Void> _changedSignal;

	/**
	 * Stays null until the first update, so callers must handle a null list.
	 */
	private List<Folio> _displayableFolios = null;

	@Inject LibraryModel _libraryModel;
	@Inject BackgroundExecutor _executor;
	@Inject RenditionUtils _renditionUtils;
	@Inject SettingsService _settingsService;
	@Inject OperationManager _operationManager;

	private String _filterConstraint = null;

	@Inject
	public LibraryViewModel(SignalFactory signalFactory, LibraryModel libraryModel)
	{
		// Fields are injected from the application graph here because the next line needs
		// _operationManager, and the adapter's own field injection runs only after the constructor
		// returns.
		MainApplication.getApplication().getApplicationGraph().inject(this);

		// The handlers are field initializers, which run before this constructor body, so they are
		// already non-null when subscribed.
		_operationManager.getCurrentOperations().getAddSignal().add(_operationAddedHandler);
		_changedSignal = signalFactory.createSignal();
		// Subscribes through the constructor argument, while the handler later reads the injected
		// _libraryModel field.
		libraryModel.getChangedSignal().add(_changeHandler);
	}

	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>()
	{
		@Override
		public void onDispatch(List<PropertyChange<LibraryModel>> changes)
		{
			for (PropertyChange<LibraryModel> propertyChange : changes)
			{
				if (propertyChange.getPropertyName().equals("currentStateChangingOperation"))
				{
					// The operation is read from the model at the time the change is handled, not
					// taken from the change object.
					Operation operation = _libraryModel.getCurrentStateChangingOperation();
					if (operation instanceof LibraryUpdate || operation instanceof SignOut)
					{
						// addOnce ties the refresh to this one operation's completion; each new
						// update or sign-out gets its own subscription.
						operation.getWorkDoneSignal().addOnce(_updateDoneHandler);
					}
				}
			}
		}
	};

	private final Signal.Handler<Operation<Void>> _updateDoneHandler = new Signal.Handler<Operation<Void>>()
	{
		@Override
		public void onDispatch(Operation<Void> voidOperation)
		{
			// A failed update or sign-out leaves the current list unchanged.
			if (voidOperation.getThrowable() == null)
			{
				updateDisplayableFoliosAsync();
			}
		}
	};

	private final Signal.Handler<Operation<FolioDownloadProgress>> _folioDownloadDoneHandler = new Signal.Handler<Operation<FolioDownloadProgress>>()
	{
		@Override
		public void onDispatch(Operation<FolioDownloadProgress> downloadOperation)
		{
		}
	};

	private final Signal.Handler<Operation<Void>> _folioArchiveDoneHandler = new Signal.Handler<Operation<Void>>()
	{
		@Override
		public void onDispatch(Operation<Void> voidOperation)
		{
		}
	};

	private final Signal.Handler<List<Operation<?>>> _operationAddedHandler = new Signal.Handler<List<Operation<?>>>()
	{
		@Override
		public void onDispatch(List<Operation<?>> operations)
		{
			// Only the first operation of the added batch is examined; an empty list would make
			// get(0) throw.
			Operation<?> firstOperation = operations.get(0);
			if (firstOperation != null)
			{
				if (firstOperation instanceof FolioDownload)
				{
					((FolioDownload) firstOperation).getRemovedSignal().add(_folioDownloadDoneHandler);
				}
				else if (firstOperation instanceof FolioArchive)
				{
					((FolioArchive) firstOperation).getRemovedSignal().add(_folioArchiveDoneHandler);
				}
			}
		}
	};

	public SignalFactory.SignalImpl<Void> getChangedSignal()
	{
		return _changedSignal;
	}

	/**
	 * Runs the rebuild on the background executor so callers, including signal handlers, return at
	 * once.
	 */
	public void updateDisplayableFoliosAsync()
	{
		_executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				updateDisplayableFolios();
			}
		});
	}

	public void updateDisplayableFolios()
	{
		CharSequence filterConstraint = getFilterConstraint();
		// Works on a copy of the model's folio values, so removals here never touch the model.
		List<Folio> filteredFolios = new ArrayList<Folio>(_libraryModel.getFolios().values());

		Iterator<Folio> iterator = filteredFolios.iterator();

		while (iterator.hasNext())
		{
			Folio folio = iterator.next();
			// When the settings service's content-viewer flag is on, a folio stays only if it is
			// free or viewable and also matches the filter; every other folio is removed.
			if (_settingsService.isAdobeContentViewer())
			{
				if ((folio.isFree() || folio.isViewable()))
				{
					if (!folioMatchesConstraint(folio, filterConstraint))
					{
						iterator.remove();
					}
				}
				else
				{
					iterator.remove();
				}
				continue;
			}
			else if ((folio.isViewable()
				|| folio.getCurrentStateChangingOperation() != null
				|| folio.isFree()
				|| !Strings.isNullOrEmpty(folio.getEntitlementType())
				|| !Strings.isNullOrEmpty(folio.getPrice())) && folioMatchesConstraint(folio, filterConstraint))
			{
				// In the normal mode a folio stays if it matches the filter and is viewable, has
				// an operation in progress, is free, or carries a non-empty entitlement type or
				// price; for example, an unviewable, non-free folio with a price still shows.
				continue;
			}
			iterator.remove();
		}

		// Sorting before the comparison below makes equality depend only on content and order.
		Collections.sort(filteredFolios, _folioComparator);

		// List equality compares element by element, so an identical rebuild dispatches nothing.
		// The first run always dispatches because the stored list is null, even when the result is
		// empty.
		if (!filteredFolios.equals(_displayableFolios))
		{
			_displayableFolios = filteredFolios;
			_changedSignal.dispatch(null);
		}
	}

	public List<Folio> getDisplayableFolios()
	{
		return _displayableFolios;
	}

	/**
	 * A null or empty constraint matches every folio. Otherwise the match is a case-insensitive
	 * substring test on title, folio number or product id, and a null field never matches; for
	 * example, "vol" becomes "VOL" and matches the title "Travel Volume".
	 */
	private boolean folioMatchesConstraint(Folio folio, CharSequence constraint)
	{
		if (constraint == null || constraint.length() == 0)
		{
			return true;
		}
		else
		{
			String constraintString = constraint.toString().toUpperCase();
			boolean titleMatches = folio.getMagazineTitle() != null && folio.getMagazineTitle().toUpperCase().contains(constraintString);
			boolean folioNumberMatches = folio.getFolioNumber() != null && folio.getFolioNumber().toUpperCase().contains(constraintString);
			boolean productIdMatches = folio.getProductId() != null && folio.getProductId().toUpperCase().contains(constraintString);
			return titleMatches || folioNumberMatches || productIdMatches;
		}
	}

	/**
	 * Orders folios newest first by date, then by title and folio number ignoring case, then stage
	 * folios before the rest. At the date, title and number levels a null value sorts before a
	 * non-null one.
	 */
	public final Comparator<Folio> _folioComparator = new Comparator<Folio>()
	{
		@Override
		public int compare(Folio folio1, Folio folio2)
		{
			int result;

			// sort by issue date
			Date date1 = folio1.getDate();
			Date date2 = folio2.getDate();

			if (date1 == null && date2 == null)
			{
				result = 0;
			}
			else if (date1 == null)
			{
				// A folio without a date comes before any dated folio.
				result = -1;
			}
			else if (date2 == null)
			{
				result = 1;
			}
			else
			{
				// Negating reverses the natural order, so a later date sorts first.
				result = -date1.compareTo(date2); // descending order
			}

			if (result == 0)
			{
				// sort by magazine title
				String string1 = folio1.getMagazineTitle();
				String string2 = folio2.getMagazineTitle();

				if (string1 == null && string2 == null)
				{
					result = 0;
				}
				else if (string1 == null)
				{
					result = -1;
				}
				else if (string2 == null)
				{
					result = 1;
				}
				else
				{
					result = string1.compareToIgnoreCase(string2);
				}

				if (result == 0)
				{
					// sort by folio number
					string1 = folio1.getFolioNumber();
					string2 = folio2.getFolioNumber();
					if (string1 == null && string2 == null)
					{
						result = 0;
					}
					else if (string1 == null)
					{
						result = -1;
					}
					else if (string2 == null)
					{
						result = 1;
					}
					else
					{
						result = string1.compareToIgnoreCase(string2);
					}
				}

				// put Stage issues first
				if (result == 0)
				{
					Boolean stage1 = folio1.isStage();
					Boolean stage2 = folio2.isStage();
					// Comparing stage2 to stage1 puts true first: if only folio1 is a stage folio,
					// false.compareTo(true) gives -1 and folio1 leads.
					result = stage2.compareTo(stage1);
				}
			}

			return result;
		}
	};

	/**
	 * Synchronized so that a filter set on one thread is seen by a rebuild on the executor thread.
	 * Setting the filter does not rebuild the list; an update method must be called afterwards.
	 */
	public synchronized void setFilterConstraint(String filterConstraint) { _filterConstraint = filterConstraint; }

	public synchronized String getFilterConstraint() { return _filterConstraint; }
}
