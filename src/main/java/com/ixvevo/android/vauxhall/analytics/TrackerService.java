/*
 * Records usage events through AnalyticsRecorder when the stored analytics preference is true.
 * Each public method pairs its string arguments, by position, with a fixed list of variable names
 * and hands both to track. track drops null or empty values and sends the rest under the event
 * type's name. The preference is read at every call, so a change takes effect on the next event.
 */
package com.ixvevo.android.vauxhall.analytics;

import com.ixvevo.android.vauxhall.R;
import com.ixvevo.android.vauxhall.foliomodel.parser.OverlayType;
import com.ixvevo.android.vauxhall.utils.PreferencesService;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import standin.analytics.AnalyticsRecorder;

/**
 * Hands usage events to the analytics service, only for a user who opted in to usage tracking.
 */
@Singleton
public class TrackerService
{
	/**
	 * Names for trackCustom's 16 values, in the order it passes them; adding or moving a name
	 * means changing that call too.
	 */
	private static final String[] CUSTOM_VARIABLES = { "productId", "folioManifestId", "purchasePrice", "screenId", "stackId", "stackTitle",
		"customVariable1", "customVariable2", "customVariable3", "customVariable4", "customVariable5",
		"customVariable6", "customVariable7", "customVariable8", "customVariable9", "customVariable10" };

	/**
	 * Names for trackFolioPurchaseExtra's 19 values, matched by position like the list above.
	 */
	private static final String[] PURCHASE_VARIABLES = { "productId", "folioTitle", "folioManifestId", "purchasePrice", "folioNumber", "publicationDate",
		"screenId", "stackId", "stackTitle",
		"customVariable1", "customVariable2", "customVariable3", "customVariable4", "customVariable5",
		"customVariable6", "customVariable7", "customVariable8", "customVariable9", "customVariable10" };

	private final PreferencesService _preferencesService;
	private final AnalyticsRecorder _recorder = new AnalyticsRecorder();

	@Inject
	public TrackerService(PreferencesService preferencesService)
	{
		_preferencesService = preferencesService;
	}

	public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId, String folioTitle,
		String folioManifestId, String purchasePrice, String folioNumber, String publicationDate, String screenId, String stackId,
		String stackTitle, String customVariable1, String customVariable2, String customVariable3, String customVariable4,
		String customVariable5, String customVariable6, String customVariable7, String customVariable8, String customVariable9,
		String customVariable10)
	{
		Map<String, String> variables = new LinkedHashMap<String, String>();
		// Put first, so it leads the map's order; unlike the positional values, it is never
		// dropped by track.
		variables.put("purchaseType", purchaseType.name());
		track(eventType, variables, PURCHASE_VARIABLES, productId, folioTitle, folioManifestId, purchasePrice, folioNumber,
			publicationDate, screenId, stackId, stackTitle, customVariable1, customVariable2, customVariable3, customVariable4,
			customVariable5, customVariable6, customVariable7, customVariable8, customVariable9, customVariable10);
	}

	public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice, String screenId,
		String stackId, String stackTitle, String customVariable1, String customVariable2, String customVariable3,
		String customVariable4, String customVariable5, String customVariable6, String customVariable7, String customVariable8,
		String customVariable9, String customVariable10)
	{
		track(eventType, new LinkedHashMap<String, String>(), CUSTOM_VARIABLES, productId, folioManifestId, purchasePrice, screenId,
			stackId, stackTitle, customVariable1, customVariable2, customVariable3, customVariable4, customVariable5,
			customVariable6, customVariable7, customVariable8, customVariable9, customVariable10);
	}

	public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType)
	{
		// A null destination or overlay type becomes the text "null" through String.valueOf, which
		// is not empty, so it is sent rather than dropped.
		track(TrackEventType.URL_CLICK, new LinkedHashMap<String, String>(), new String[] { "url", "destination", "overlayId", "overlayType" },
			url, String.valueOf(destination), overlayId, String.valueOf(overlayType));
	}

	/**
	 * Values left null or empty are not sent.
	 */
	private void track(TrackEventType eventType, Map<String, String> variables, String[] names, String... values)
	{
		// An unset preference gives null, which counts as opted out, and nothing is recorded.
		if (!Boolean.TRUE.equals(_preferencesService.getBoolean(R.string.pref_analytics)))
		{
			return;
		}
		// Example: trackCustom with productId "p1", stackId "" and everything else null sends only
		// {productId=p1}. values needs at least names.length entries.
		for (int i = 0; i < names.length; i++)
		{
			if (values[i] != null && !values[i].isEmpty())
			{
				variables.put(names[i], values[i]);
			}
		}
		// The event is named by the enum constant, for example URL_CLICK.
		_recorder.trackEvent(eventType.name(), variables);
	}
}
