package com.ixvevo.android.vauxhall.library.operation;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

import javax.inject.Inject;

/**
 * A piece of work that the OperationManager runs off the main thread. When doWork returns or
 * throws, the work-done signal is dispatched (getThrowable tells which), then the operation is
 * removed from the current operations and the removed signal is dispatched.
 */
public abstract class Operation<T>
{
	/**
	 * The key under which the operation stands among the current operations, and the id of a
	 * stored one.
	 */
	@DatabaseField(id = true, columnName = "key")
	protected String _key = UUID.randomUUID().toString();

	@Inject OperationManager _operationManager;
	@Inject SignalFactory _signalFactory;

	private final SignalFactory.SignalImpl<Operation<T>> _workDoneSignal;
	private final SignalFactory.SignalImpl<Operation<T>> _removedSignal;
	private Object _owner = null;
	private volatile Throwable _throwable = null;

	/**
	 * A cancelable operation is one that may be given up before it is done; nothing cancels
	 * operations yet.
	 */
	public Operation(boolean cancelable)
	{
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_workDoneSignal = _signalFactory.createSignal();
		_removedSignal = _signalFactory.createSignal();
	}

	public abstract void doWork() throws Throwable;

	/**
	 * Hands the operation to the OperationManager, which runs it.
	 */
	public void start()
	{
		_operationManager.start(this);
	}

	void run()
	{
		try
		{
			doWork();
		}
		catch (Throwable t)
		{
			DpsLog.w(DpsLogCategory.LIBRARY, t, "%s failed", getClass().getSimpleName());
			_throwable = t;
		}
		_workDoneSignal.dispatch(this);
	}

	void onRemoved()
	{
		_removedSignal.dispatch(this);
	}

	public String getKey()
	{
		return _key;
	}

	public void setOwner(Object owner)
	{
		_owner = owner;
	}

	/**
	 * What doWork threw, null while it has not or when it succeeded.
	 */
	public Throwable getThrowable()
	{
		return _throwable;
	}

	public Signal<Operation<T>> getWorkDoneSignal()
	{
		return _workDoneSignal;
	}

	public Signal<Operation<T>> getRemovedSignal()
	{
		return _removedSignal;
	}
}
