package com.selverel.libs.events;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the activity's lifecycle events to registered objects: dispatch("onResume", null) calls
 * the public onResume() of each object that has one. A '-' in the event name is dropped and the
 * next letter capitalised, so "onPause-pre" reaches onPausePre().
 */
public class LifecycleEventBus
{
	final Activity activity;
	final List<Object> listeners = new ArrayList<Object>();

	public LifecycleEventBus(Activity activity)
	{
		this.activity = activity;
	}

	public void register(Object listener)
	{
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void dispatch(String method, Object[] args)
	{
		int dash = method.indexOf('-');
		if (dash >= 0 && dash + 1 < method.length())
			method = method.substring(0, dash) + Character.toUpperCase(method.charAt(dash + 1)) + method.substring(dash + 2);
		int count = args == null ? 0 : args.length;
		for (Object listener : new ArrayList<Object>(listeners))
		{
			for (Method m : listener.getClass().getMethods())
			{
				if (m.getName().equals(method) && m.getParameterTypes().length == count)
				{
					try
					{
						m.invoke(listener, args);
					}
					catch (Exception e)
					{
						Log.e("LifecycleEventBus", method + " failed on " + listener, e);
					}
				}
			}
		}
	}
}
