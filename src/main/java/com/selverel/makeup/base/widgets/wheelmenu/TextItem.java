package com.selverel.makeup.base.widgets.wheelmenu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.selverel.common.DeviceInfo;

/**
 * A label written along an arc just inside the outer edge of its segment, from the start angle
 * on, with the letters standing outward. It shrinks to fit the segment and turns gold when
 * pressed.
 */
public class TextItem extends WheelItem
{
	static final int TEXT_DP = 14;

	String text = "";
	Paint.Align align = Paint.Align.CENTER;
	boolean pressed = false;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Path path = new Path();
	final RectF rect = new RectF();
	/** Distance of the text from the start of the path. */
	float offset;

	public TextItem() {
		// Alignment is applied through offset, so the paint always starts at the offset.
		paint.setTextAlign(Paint.Align.LEFT);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTypeface(Typeface typeface) {
		paint.setTypeface(typeface);
	}

	public void setAlign(Paint.Align align) {
		this.align = align;
	}

	@Override
	public void layoutArc(double startAngle, double endAngle, double innerRadius, double outerRadius) {
		super.layoutArc(startAngle, endAngle, innerRadius, outerRadius);
		float size = DeviceInfo.dp(TEXT_DP);
		paint.setTextSize(size);
		double r = outerRadius - size*1.5;
		if (r <= innerRadius) {
			r = (innerRadius + outerRadius) / 2;
		}
		rect.set((float) -r, (float) -r, (float) r, (float) r);
		path.rewind();
		path.addArc(rect, (float) Math.toDegrees(startAngle), (float) Math.toDegrees(endAngle - startAngle));

		float length = (float) (r * (endAngle - startAngle));
		float pad = size / 2;
		float width = paint.measureText(text);
		if (width > length - 2*pad && length > 2*pad) {
			paint.setTextSize(size * (length - 2*pad) / width);
			width = paint.measureText(text);
		}
		if (align == Paint.Align.LEFT) {
			offset = pad;
		} else if (align == Paint.Align.RIGHT) {
			offset = length - pad - width;
		} else {
			offset = (length - width) / 2;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		paint.setColor(pressed ? 0xffedd388 : 0xffffffff);
		canvas.drawTextOnPath(text, path, offset, 0, paint);
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		boolean now = false;
		for (int s: state) {
			now |= s == android.R.attr.state_pressed;
		}
		if (now == pressed) {
			return false;
		}
		pressed = now;
		invalidateSelf();
		return true;
	}
}
