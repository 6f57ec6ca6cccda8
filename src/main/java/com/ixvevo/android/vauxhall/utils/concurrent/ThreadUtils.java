/*
 * Tells whether the caller is on the main thread and runs work there, through a handler bound to
 * the main looper.
 */
package com.ixvevo.android.vauxhall.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils
{
	private final Handler _mainHandler = new Handler(Looper.getMainLooper());

	@Inject
	public ThreadUtils()
	{
	}

	public boolean isMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Runs at once on the main thread, otherwise posts to it.
	 */
	public void runOnUiThread(Runnable runnable)
	{
		if (isMainThread())
		{
			// On the main thread the work finishes before this call returns; from other threads it
			// runs later.
			runnable.run();
		}
		else
		{
			_mainHandler.post(runnable);
		}
	}
}
