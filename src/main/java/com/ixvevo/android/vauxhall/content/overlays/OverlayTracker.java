package com.ixvevo.android.vauxhall.content.overlays;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

/**
 * Follows the use of one overlay: its use starts at the first touch.
 */
public class OverlayTracker
{
	private final String _overlayId;
	private long _startTime = 0;

	public OverlayTracker(String overlayId)
	{
		_overlayId = overlayId;
	}

	/**
	 * Only the first start counts; later calls leave the start time as it is.
	 */
	public synchronized void trackStart(boolean automatic)
	{
		if (_startTime == 0)
		{
			_startTime = System.currentTimeMillis();
			DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Overlay %s started (automatic: %s)", _overlayId, automatic);
		}
	}

	public synchronized boolean isStarted()
	{
		return _startTime != 0;
	}
}
