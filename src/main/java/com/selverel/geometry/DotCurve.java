package com.selverel.geometry;

import android.graphics.RectF;

/** A curve of dots in model bitmap pixels (y down). */
public class DotCurve
{
	public Vec2[] dots;

	public DotCurve(Vec2[] dots)
	{
		this.dots = dots;
	}

	/** Deep copy: the dots are new objects. */
	public DotCurve copy()
	{
		Vec2[] d = new Vec2[dots.length];
		for (int i = 0; i < d.length; ++i)
			d[i] = new Vec2(dots[i].x, dots[i].y);
		return new DotCurve(d);
	}

	/** True when the bounding boxes intersect. */
	public boolean overlaps(DotCurve o)
	{
		return RectF.intersects(bounds(), o.bounds());
	}

	public RectF bounds()
	{
		RectF r = new RectF();
		for (int i = 0; i < dots.length; ++i)
		{
			float x = (float) dots[i].x, y = (float) dots[i].y;
			if (i == 0)
				r.set(x, y, x, y);
			else
				r.union(x, y);
		}
		return r;
	}
}
