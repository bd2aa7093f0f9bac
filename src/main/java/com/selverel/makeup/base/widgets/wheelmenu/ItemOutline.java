package com.selverel.makeup.base.widgets.wheelmenu;

import android.graphics.Path;
import android.graphics.RectF;

/** The arc segment of a wheel item. */
public class ItemOutline
{
	/** Flag of fillPath: the closed segment instead of its outer arc only. */
	public static final int SEGMENT = 32;

	double startAngle, endAngle, innerRadius, outerRadius;

	final RectF rect = new RectF();

	void set(double startAngle, double endAngle, double innerRadius, double outerRadius) {
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		this.innerRadius = innerRadius;
		this.outerRadius = outerRadius;
	}

	/** Adds the outline to path: the closed segment with SEGMENT, else the outer arc. */
	public void fillPath(Path path, int flags) {
		float start = (float) Math.toDegrees(startAngle);
		float sweep = (float) Math.toDegrees(endAngle - startAngle);
		float outer = (float) outerRadius;
		float inner = (float) innerRadius;
		rect.set(-outer, -outer, outer, outer);
		if ((flags & SEGMENT) == 0) {
			path.addArc(rect, start, sweep);
			return;
		}
		path.moveTo((float) (inner * Math.cos(startAngle)), (float) (inner * Math.sin(startAngle)));
		// arcTo joins the current point to the start of the arc with a line.
		path.arcTo(rect, start, sweep);
		if (inner > 0) {
			rect.set(-inner, -inner, inner, inner);
			path.arcTo(rect, start + sweep, -sweep);
		}
		path.close();
	}
}
