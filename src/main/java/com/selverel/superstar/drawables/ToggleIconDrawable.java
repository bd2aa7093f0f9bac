/*
 * Draws one of two bitmaps scaled to its bounds, chosen by a toggled flag; setToggled changes the
 * flag and asks for a redraw. Alpha and color filter go to the single paint, so both bitmaps share
 * them.
 */
package com.selverel.superstar.drawables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Shows one of two icons: on while toggled, off otherwise. */
public class ToggleIconDrawable extends Drawable
{
	final Bitmap on;
	final Bitmap off;
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	boolean toggled;

	public ToggleIconDrawable(Bitmap on, Bitmap off)
	{
		this.on = on;
		this.off = off;
	}

	public void setToggled(boolean toggled)
	{
		this.toggled = toggled;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas)
	{
		Bitmap bitmap = toggled ? on : off;
		// A null bitmap for the current state draws nothing.
		if (bitmap != null)
			canvas.drawBitmap(bitmap, null, getBounds(), paint);
	}

	@Override
	public int getIntrinsicWidth()
	{
		// Intrinsic size comes only from the on bitmap; -1 means no intrinsic size when that
		// bitmap is null.
		return on == null ? -1 : on.getWidth();
	}

	@Override
	public int getIntrinsicHeight()
	{
		return on == null ? -1 : on.getHeight();
	}

	@Override
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}
}
