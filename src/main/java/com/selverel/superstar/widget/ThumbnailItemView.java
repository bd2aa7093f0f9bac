package com.selverel.superstar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/** A thumbnail of an asset image with its label below; the tag is the asset url. */
public class ThumbnailItemView extends ImageView
{
	final String label;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ThumbnailItemView(Context context, String assetUrl, String label)
	{
		super(context);
		this.label = label;
		setTag(assetUrl);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setShadowLayer(2, 1, 1, Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		paint.setTextSize(getHeight() / 8f);
		canvas.drawText(label, getWidth() / 2f, getHeight() - getPaddingBottom() / 2f, paint);
	}
}
