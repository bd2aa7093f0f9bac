package com.selverel.makeup.base.widgets.wheelmenu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.selverel.common.DeviceInfo;

/** Fills and strokes the segment of its item. */
public class ItemStyle extends WheelItem
{
	/** The colors of a frame; a fill color is used only for a closed segment. */
	public static class Frame
	{
		public int fillColor;
		public int strokeColor;
	}

	/** Flags of ItemOutline.fillPath; ItemOutline.SEGMENT (32) frames the whole segment. */
	public int flags;

	public final Frame frame = new Frame();

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Path path = new Path();

	@Override
	public void draw(Canvas canvas) {
		path.rewind();
		outline.fillPath(path, flags);
		if ((flags & ItemOutline.SEGMENT) != 0) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(frame.fillColor);
			canvas.drawPath(path, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DeviceInfo.dp(1));
		paint.setColor(frame.strokeColor);
		canvas.drawPath(path, paint);
	}
}
