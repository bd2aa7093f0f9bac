package com.selverel.common;

/** Hands out objects by type to the object that asks, e.g. the model picker's adapters. */
public interface ProviderCallback
{
	Object provide(Object object, int type);
}
