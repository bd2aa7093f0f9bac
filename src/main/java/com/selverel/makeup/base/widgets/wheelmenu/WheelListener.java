package com.selverel.makeup.base.widgets.wheelmenu;

/** Told when a tap selects an item of a wheel. */
public interface WheelListener
{
	void onItemSelected(WheelDrawable wheel, int index);
}
