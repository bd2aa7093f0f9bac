/*
 * Draws count filled circles in a horizontal row centred in the view, with the one at index
 * current in onColor and the rest in offColor. Each setter stores its value and calls invalidate,
 * so the next onDraw uses it.
 */
package com.selverel.superstar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of bubbles, one a page; the current page's bubble is lit. */
public class ScrollBubbleView extends View
{
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int gap;
	int size;
	int onColor;
	int offColor;
	int count;
	int current;

	public ScrollBubbleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setSpacing(int gap, int size)
	{
		this.gap = gap;
		this.size = size;
		invalidate();
	}

	public void setColors(int on, int off)
	{
		onColor = on;
		offColor = off;
		invalidate();
	}

	public void setNumberOfBubbles(int n)
	{
		count = n;
		invalidate();
	}

	public void setCurrentBubble(int i)
	{
		current = i;
		invalidate();
	}

	public int getCurrentBubble()
	{
		return current;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float radius = Math.min(size, getHeight()) / 2f;
		float step = 2 * radius + gap;
		// The row is count*step wide minus one trailing gap, so adding gap back and halving
		// centres it. For example, width 200, size 20, gap 10 and count 3 give radius 10, step 30
		// and centres at 70, 100 and 130. A current outside 0..count-1 lights no bubble.
		float x = (getWidth() - count * step + gap) / 2f + radius;
		for (int i = 0; i < count; ++i, x += step)
		{
			paint.setColor(i == current ? onColor : offColor);
			canvas.drawCircle(x, getHeight() / 2f, radius, paint);
		}
	}
}
