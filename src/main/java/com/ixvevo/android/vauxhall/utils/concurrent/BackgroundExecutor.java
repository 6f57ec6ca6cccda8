package com.ixvevo.android.vauxhall.utils.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the main thread, one task at a time, in the order given.
 */
@Singleton
public class BackgroundExecutor
{
	private final ExecutorService _executor = Executors.newSingleThreadExecutor();

	@Inject
	public BackgroundExecutor()
	{
	}

	public void execute(Runnable runnable)
	{
		_executor.execute(runnable);
	}
}
