/*
 * Decodes a drawable resource into a bitmap once, at construction, and then draws it as a plain
 * bitmap drawable.
 */
package com.selverel.superstar.drawables;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/** An icon from the app's drawables. */
public class IconDrawable extends BitmapDrawable
{
	public IconDrawable(Resources res, int id)
	{
		super(res, BitmapFactory.decodeResource(res, id));
	}
}
