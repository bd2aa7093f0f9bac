package com.selverel.superstar.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageButton;

/** A button that takes touches only in the top fraction of its height; the rest is covered. */
public class TouchLimitedImageButton extends ImageButton
{
	float touchableRegion = 1.0f;

	public TouchLimitedImageButton(Context context)
	{
		super(context);
	}

	public void setTouchableRegion(float fraction)
	{
		touchableRegion = fraction;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() > getHeight() * touchableRegion)
			return false;
		return super.onTouchEvent(event);
	}
}
