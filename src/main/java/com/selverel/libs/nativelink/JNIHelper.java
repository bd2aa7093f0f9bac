package com.selverel.libs.nativelink;

import android.app.Activity;
import android.util.Log;

public class JNIHelper
{
	final Activity activity;

	JNIHelper(Activity activity)
	{
		this.activity = activity;
	}

	/** Loads a native library; an absent one is logged, not thrown. */
	public static void smartLoadLibrary(String name)
	{
		try
		{
			System.loadLibrary(name);
		}
		catch (Throwable e)
		{
			Log.w("JNIHelper", "native library " + name + " not loaded: " + e.getMessage());
		}
	}

	public static JNIHelper init(Activity activity)
	{
		return new JNIHelper(activity);
	}
}
