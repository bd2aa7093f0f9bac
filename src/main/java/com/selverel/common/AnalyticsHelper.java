package com.selverel.common;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.selverel.libs.events.LifecycleEventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * Logs to the analytics agent. The session follows the activity's onStart and onStop; until it
 * has started the helper is busy.
 */
public class AnalyticsHelper
{
	static Context context;
	static boolean sessionStarted;
	static final Set<String> tracked = new HashSet<String>();

	public static void init(Context c, LifecycleEventBus bus)
	{
		context = c;
		sessionStarted = false;
		bus.register(new AnalyticsHelper());
	}

	public void onStart()
	{
		FlurryAgent.onStartSession(context, ModelBootstrap.config().analyticsKey);
		sessionStarted = true;
	}

	public void onStop()
	{
		FlurryAgent.onEndSession(context);
		sessionStarted = false;
	}

	/** Registers an event name that logEvent and logResume may send. */
	public static void trackEvent(String name)
	{
		tracked.add(name);
	}

	public static void logEvent(String name)
	{
		if (tracked.contains(name))
			FlurryAgent.logEvent(name);
	}

	public static void logResume(String name)
	{
		logEvent(name);
	}

	public static boolean isBusy()
	{
		return context != null && !sessionStarted;
	}
}
