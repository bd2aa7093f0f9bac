package com.selverel.libs.events;

/** Keeps the bus of the running activity for parts that have no reference to it. */
public class EventBusHolder
{
	static LifecycleEventBus bus;

	public static void register(LifecycleEventBus b)
	{
		bus = b;
	}

	public static LifecycleEventBus get()
	{
		return bus;
	}
}
