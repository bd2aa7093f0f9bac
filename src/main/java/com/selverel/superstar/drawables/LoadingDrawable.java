package com.selverel.superstar.drawables;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** The loading image shown by the splash while a restored session is rebuilt. */
public class LoadingDrawable extends BitmapDrawable
{
	public LoadingDrawable(Resources res, Bitmap bitmap)
	{
		super(res, bitmap);
	}
}
