package com.selverel.common;

import android.content.Context;

/** Holds the application context and the service settings shared by the helpers. */
public class ModelBootstrap
{
	public static class Settings
	{
		public String analyticsKey;
		public String adUnitId;
		public String appId;
		public String secret;
	}

	static Context context;
	static final Settings settings = new Settings();

	public static void init(Context c)
	{
		context = c.getApplicationContext();
	}

	public static Settings config()
	{
		return settings;
	}

	public static Context context()
	{
		return context;
	}
}
