package com.ixvevo.android.vauxhall.library.model;

import com.ixvevo.android.vauxhall.library.operation.LibraryUpdate;
import com.ixvevo.android.vauxhall.library.operation.Operation;
import com.ixvevo.android.vauxhall.library.operation.SignIn;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.model.PropertyChange;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.signal.collection.SignalingMap;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library's folios, by id, and the one operation at a time that may change them. A library
 * update runs when the model is made and after each successful sign-in.
 */
@Singleton
public class LibraryModel
{
	private final SignalingMap<String, Folio> _folios;
	private final SignalFactory.SignalImpl<List<PropertyChange<LibraryModel>>> _changedSignal;

	private Operation<?> _currentStateChangingOperation = null;

	@Inject
	public LibraryModel(SignalFactory signalFactory)
	{
		_folios = new SignalingMap<String, Folio>(signalFactory);
		_changedSignal = signalFactory.createSignal();
		startStateChangingOperation(new LibraryUpdate(this));
	}

	public SignalingMap<String, Folio> getFolios()
	{
		return _folios;
	}

	public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal()
	{
		return _changedSignal;
	}

	public synchronized Operation<?> getCurrentStateChangingOperation()
	{
		return _currentStateChangingOperation;
	}

	/**
	 * Null while another state-changing operation runs.
	 */
	public SignIn signIn(String username, String password)
	{
		SignIn signIn = new SignIn(username, password);
		return startStateChangingOperation(signIn) ? signIn : null;
	}

	/**
	 * The operation becomes current, listeners hear of it, then it starts. When it is removed
	 * the model has no current operation again, and a successful sign-in is followed by a library
	 * update.
	 */
	private boolean startStateChangingOperation(final Operation<?> operation)
	{
		synchronized (this)
		{
			if (_currentStateChangingOperation != null)
			{
				return false;
			}
			_currentStateChangingOperation = operation;
		}
		operation.getRemovedSignal().addOnce(new Signal.Handler()
		{
			@Override
			public void onDispatch(Object payload)
			{
				setCurrentStateChangingOperation(null);
				if (operation instanceof SignIn && operation.getThrowable() == null)
				{
					startStateChangingOperation(new LibraryUpdate(LibraryModel.this));
				}
			}
		});
		dispatchCurrentStateChangingOperationChange(null, operation);
		operation.start();
		return true;
	}

	private void setCurrentStateChangingOperation(Operation<?> operation)
	{
		Operation<?> old;
		synchronized (this)
		{
			old = _currentStateChangingOperation;
			_currentStateChangingOperation = operation;
		}
		dispatchCurrentStateChangingOperationChange(old, operation);
	}

	private void dispatchCurrentStateChangingOperationChange(Operation<?> oldOperation, Operation<?> newOperation)
	{
		_changedSignal.dispatch(Collections.singletonList(new PropertyChange<LibraryModel>("currentStateChangingOperation", oldOperation, newOperation)));
	}
}
