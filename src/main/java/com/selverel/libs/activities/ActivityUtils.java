/*
 * Records the activity last created or resumed, through application lifecycle callbacks, so
 * helpers such as DialogHelper can show UI without being handed an activity.
 */
package com.selverel.libs.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Tracks the activity in front, for helpers that show dialogs without one. */
public class ActivityUtils
{
	/**
	 * A weak reference does not keep the activity alive; current() gives null before init, before
	 * any activity, or once it has been collected.
	 */
	static WeakReference<Activity> current = new WeakReference<Activity>(null);

	public static void init(Application app)
	{
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
		{
			public void onActivityCreated(Activity a, Bundle b) { current = new WeakReference<Activity>(a); }
			public void onActivityStarted(Activity a) {}
			// Resume also updates it, so returning to an earlier activity makes that one current
			// again.
			public void onActivityResumed(Activity a) { current = new WeakReference<Activity>(a); }
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}

	public static Activity current()
	{
		return current.get();
	}
}
