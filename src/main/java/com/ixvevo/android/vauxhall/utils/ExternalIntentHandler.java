package com.ixvevo.android.vauxhall.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.analytics.TrackerService;
import com.ixvevo.android.vauxhall.analytics.UrlDestination;
import com.ixvevo.android.vauxhall.foliomodel.parser.OverlayType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands URIs the viewer does not show itself to the other apps on the device.
 */
@Singleton
public class ExternalIntentHandler
{
	private final TrackerService _trackerService;

	@Inject
	public ExternalIntentHandler(TrackerService trackerService)
	{
		_trackerService = trackerService;
	}

	private Intent createViewIntent(Uri uri)
	{
		return new Intent(Intent.ACTION_VIEW, uri);
	}

	/**
	 * True when an installed activity can view the URI.
	 */
	public boolean canHandleUri(Uri uri)
	{
		Context context = MainApplication.getAppContext();
		return !context.getPackageManager().queryIntentActivities(createViewIntent(uri), 0).isEmpty();
	}

	/**
	 * Opens the URI in the activity that views it and tracks the click. False when no activity
	 * can.
	 */
	public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType)
	{
		if (!canHandleUri(uri))
		{
			return false;
		}
		Intent intent = createViewIntent(uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplication.getAppContext().startActivity(intent);
		_trackerService.trackURLClicks(uri.toString(), UrlDestination.EXTERNAL_APP, overlayId, overlayType);
		return true;
	}
}
