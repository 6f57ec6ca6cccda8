/*
 * Runs operations on the background executor, with the current-operations map as the shared state.
 * start puts an operation in the map under its key, then queues it. The queued task runs the work,
 * takes the operation out of the map, and then tells the operation it was removed.
 */
package com.ixvevo.android.vauxhall.library.operation;

import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.signal.collection.SignalingMap;
import com.ixvevo.android.vauxhall.utils.concurrent.BackgroundExecutor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs operations on the background executor and keeps those not yet finished, by key.
 */
@Singleton
public class OperationManager
{
	private final BackgroundExecutor _executor;
	private final SignalingMap<String, Operation<?>> _currentOperations;

	@Inject
	public OperationManager(SignalFactory signalFactory, BackgroundExecutor executor)
	{
		_executor = executor;
		_currentOperations = new SignalingMap<String, Operation<?>>(signalFactory);
	}

	public SignalingMap<String, Operation<?>> getCurrentOperations()
	{
		return _currentOperations;
	}

	void start(final Operation<?> operation)
	{
		// The put comes before execute, so the add signal fires before the work can begin.
		_currentOperations.put(operation.getKey(), operation);
		_executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				operation.run();
				// Removal comes after run, so work-done handlers still find the operation current.
				// onRemoved fires after the map's remove signal.
				_currentOperations.remove(operation.getKey());
				operation.onRemoved();
			}
		});
	}
}
