/*
 * Stand-in for the analytics service that TrackerService hands usage events to; this build has
 * none. It sends nothing anywhere: it logs each event it is handed, with its variables, under the
 * tag "Analytics".
 */
package standin.analytics;

import android.util.Log;

import java.util.Map;

public class AnalyticsRecorder
{
	public static final String TAG = "Analytics";

	public void trackEvent(String eventName, Map<String, String> variables)
	{
		Log.i(TAG, eventName + " " + variables);
	}
}
