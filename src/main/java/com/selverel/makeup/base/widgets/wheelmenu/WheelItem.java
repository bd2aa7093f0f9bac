package com.selverel.makeup.base.widgets.wheelmenu;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * An item of a wheel, drawn as an arc segment around the wheel's origin, which is the origin of
 * the canvas passed to draw. Angles are in radians and follow the canvas: x = r cos(a),
 * y = r sin(a), so angles grow clockwise on screen.
 */
public abstract class WheelItem extends Drawable
{
	/** The segment this item covers, as last laid out. */
	final ItemOutline outline = new ItemOutline();

	/** Places the item on the arc from startAngle to endAngle between the two radii. */
	public void layoutArc(double startAngle, double endAngle, double innerRadius, double outerRadius) {
		outline.set(startAngle, endAngle, innerRadius, outerRadius);
	}

	public ItemOutline getOutline() {
		return outline;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}
}
