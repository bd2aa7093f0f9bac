package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service's agent, which is not served as a plain jar. It records the
 * events it is given, with their parameters, and logs them; nothing leaves the device.
 */
public final class FlurryAgent
{
	/** Every event logged so far, as "name" or "name {param=value}". */
	public static final List<String> events = new ArrayList<String>();

	public static void onStartSession(Context context, String apiKey)
	{
		Log.d("FlurryAgent", "session started");
	}

	public static void onEndSession(Context context)
	{
		Log.d("FlurryAgent", "session ended");
	}

	public static void logEvent(String eventId)
	{
		events.add(eventId);
		Log.d("FlurryAgent", eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters)
	{
		logEvent(eventId + " " + parameters);
	}
}
