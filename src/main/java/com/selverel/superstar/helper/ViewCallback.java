package com.selverel.superstar.helper;

public interface ViewCallback
{
	/** A makeup item was tapped; alterGl moves the chooser's selection to it. */
	void onMakeupItemSelected(MakeupItem item, int actionType, boolean alterGl);
}
