package com.selverel.makeup.base.widgets.wheelmenu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.selverel.common.DeviceInfo;

/** A band of color along the outer edge of a segment. */
public class HighlightItem extends WheelItem
{
	/** Depth of the band in dp inward from the outer radius; 0 covers the whole segment. */
	public int size;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Path path = new Path();

	public void setColor(int color) {
		paint.setColor(color);
	}

	@Override
	public void layoutArc(double startAngle, double endAngle, double innerRadius, double outerRadius) {
		double inner = innerRadius;
		if (size > 0) {
			inner = Math.max(innerRadius, outerRadius - DeviceInfo.dp(size));
		}
		super.layoutArc(startAngle, endAngle, inner, outerRadius);
	}

	@Override
	public void draw(Canvas canvas) {
		path.rewind();
		outline.fillPath(path, ItemOutline.SEGMENT);
		canvas.drawPath(path, paint);
	}
}
