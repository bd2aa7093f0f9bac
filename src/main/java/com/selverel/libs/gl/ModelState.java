package com.selverel.libs.gl;

/** Whether the renderer has a model (or camera frame) it can draw; the pollers wait on it. */
public class ModelState
{
	private static volatile boolean ready;

	public static void init()
	{
		ready = false;
	}

	public static boolean isReady()
	{
		return ready;
	}

	public static void setReady(boolean r)
	{
		ready = r;
	}
}
