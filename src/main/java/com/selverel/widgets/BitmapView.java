/*
 * Draws the bitmap scaled by one factor to fit inside the view, centred, with bitmap filtering.
 * Nothing is drawn before refresh sets shown, after clear, or while the bitmap is null or
 * recycled. setBitmap does not invalidate, so a refresh must follow it before the new bitmap
 * appears.
 */
package com.selverel.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Shows a bitmap fitted and centred; clear() blanks it until the next refresh(). */
public class BitmapView extends View
{
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	Bitmap bitmap;
	boolean shown;
	boolean interactive = true;

	public BitmapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setInteractive(boolean interactive)
	{
		this.interactive = interactive;
		setClickable(interactive);
	}

	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public void refresh()
	{
		shown = true;
		invalidate();
	}

	public void clear()
	{
		shown = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (!shown || bitmap == null || bitmap.isRecycled())
			return;
		// Taking the smaller ratio keeps the aspect ratio. A 240x320 bitmap in a 480x480 view
		// scales by min(2, 1.5) = 1.5 to 360x480, leaving 60 pixels on each side.
		float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		float w = bitmap.getWidth() * scale;
		float h = bitmap.getHeight() * scale;
		canvas.drawBitmap(bitmap, null, new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2), paint);
	}
}
