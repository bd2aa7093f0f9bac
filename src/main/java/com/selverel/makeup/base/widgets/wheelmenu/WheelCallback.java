package com.selverel.makeup.base.widgets.wheelmenu;

import android.graphics.drawable.Drawable;

/** The callback shared by the items of a wheel: their redraws and frames go through the wheel. */
public class WheelCallback implements Drawable.Callback
{
	final WheelDrawable wheel;

	public WheelCallback(WheelDrawable wheel) {
		this.wheel = wheel;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		wheel.invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		wheel.scheduleSelf(what, when);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		wheel.unscheduleSelf(what);
	}
}
