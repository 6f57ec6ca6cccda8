/*
 * Lists the library's displayable folios, one text row each, and rebuilds the list whenever the
 * library view model signals a change while the fragment is started.
 */
package com.ixvevo.android.vauxhall;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvevo.android.vauxhall.library.model.LibraryViewModel;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.utils.concurrent.ThreadUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The library as a list of its displayable folios, a row of title and folio number each.
 */
public class NativeLibraryFragment extends Fragment
{
	@Inject LibraryViewModel _libraryViewModel;
	@Inject ThreadUtils _threadUtils;

	private ArrayAdapter<String> _adapter;

	public NativeLibraryFragment()
	{
		// The fields are filled in the constructor, so they are set before any lifecycle callback
		// runs.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	private final Signal.Handler<Void> _changedHandler = new Signal.Handler<Void>()
	{
		@Override
		public void onDispatch(Void payload)
		{
			// The rebuild is posted to the UI thread, since the adapter and list view must be
			// changed there whatever thread dispatches the signal.
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					showFolios();
				}
			});
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_nativelibrary, container, false);
		_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		((ListView) view.findViewById(R.id.native_library_list)).setAdapter(_adapter);
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The handler is added before the async refresh starts, so the change that refresh reports
		// is not missed; the list is first filled from what the model holds now.
		_libraryViewModel.getChangedSignal().add(_changedHandler);
		showFolios();
		_libraryViewModel.updateDisplayableFoliosAsync();
	}

	@Override
	public void onStop()
	{
		_libraryViewModel.getChangedSignal().remove(_changedHandler);
		super.onStop();
	}

	private void showFolios()
	{
		// Rebuilds from scratch; a null folio list leaves the list empty.
		_adapter.clear();
		List<Folio> folios = _libraryViewModel.getDisplayableFolios();
		if (folios != null)
		{
			for (Folio folio : folios)
			{
				_adapter.add(getString(R.string.library_row, folio.getMagazineTitle(), folio.getFolioNumber()));
			}
		}
	}
}
