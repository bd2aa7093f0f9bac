package com.selverel.superstar.drawables;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;

/** An icon drawn plain, and tinted while its view is selected. */
public class TintedIconDrawable extends BitmapDrawable
{
	int tint;

	public TintedIconDrawable(Bitmap bitmap)
	{
		super(bitmap);
	}

	/** The tint colour and its alpha (0-255) shown while selected. */
	public void setTint(int color, int alpha)
	{
		tint = (color & 0x00FFFFFF) | (alpha << 24);
		onStateChange(getState());
	}

	@Override
	public boolean isStateful()
	{
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state)
	{
		boolean selected = false;
		for (int s : state)
			selected |= s == android.R.attr.state_selected;
		setColorFilter(selected && Color.alpha(tint) > 0 ? new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP) : null);
		return true;
	}
}
