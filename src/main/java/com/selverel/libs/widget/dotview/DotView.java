/*
 * Keeps groups of dot curves, draws each group as a path with a circle on every dot, and lets a
 * touch drag a single dot. Dots go to the screen through mapping(): the stored image-to-screen
 * matrix with the scale applied first in image space. onDraw lets the callback choose spline or
 * straight lines per group. A drag writes through the inverse mapping straight into the shared
 * Vec2 objects, so curves passed to addCurve and returned by getCurve show the moved positions.
 */
package com.selverel.libs.widget.dotview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selverel.common.DeviceInfo;
import com.selverel.geometry.DotCurve;
import com.selverel.geometry.Vec2;

import java.util.ArrayList;

/**
 * Shows groups of dot curves over the image and lets the user drag single dots. Dots are in
 * original image pixels; they reach the screen through the image->screen matrix times the
 * original->loaded scale.
 */
public class DotView extends View
{
	/**
	 * Optional; when set, it is asked before each group is drawn how to connect its dots.
	 */
	public DotViewCallback activity;

	private static class Group
	{
		DotCurve[] curves;
		boolean closed;
	}

	private final ArrayList<Group> groups = new ArrayList<Group>();
	private final Matrix imageToScreen = new Matrix();
	private final Path path = new Path();
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DotCurveType curveType = new DotCurveType();
	private float scale = 1;
	private int imageWidth;
	private int imageHeight;
	/**
	 * The dot under the finger between down and up, or null when no drag is in progress.
	 */
	private Vec2 dragged;

	public DotView(Context c, AttributeSet s)
	{
		super(c, s);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(DeviceInfo.dp(2));
		linePaint.setColor(0xC000C0FF);
		dotPaint.setColor(0xFFFFFFFF);
	}

	public void clear()
	{
		groups.clear();
		dragged = null;
		invalidate();
	}

	/**
	 * Adds a group of curves[start .. start + count); a drag moves the dots of those curves.
	 */
	public void addCurve(DotCurve[] curves, int start, int count, boolean closed)
	{
		Group g = new Group();
		g.curves = new DotCurve[count];
		for (int i = 0; i < count; ++i)
		{
			// The curve references are kept, not copied, so a drag changes the caller's own
			// DotCurve objects.
			g.curves[i] = curves[start + i];
		}
		g.closed = closed;
		groups.add(g);
		invalidate();
	}

	public int getCurvesCount()
	{
		return groups.size();
	}

	/**
	 * Returns the group's curves, with the dots as moved by the user.
	 */
	public DotCurve[] getCurve(int group)
	{
		return groups.get(group).curves;
	}

	public void setSize(int w, int h)
	{
		imageWidth = w;
		imageHeight = h;
	}

	public void setScale(float s)
	{
		scale = s;
		invalidate();
	}

	public void setMatrix(Matrix m)
	{
		imageToScreen.set(m);
		invalidate();
	}

	private Matrix mapping()
	{
		Matrix m = new Matrix(imageToScreen);
		// preScale applies the scale before the matrix: with scale 0.5 a dot at (100, 40) becomes
		// (50, 20) and only then goes through imageToScreen.
		m.preScale(scale, scale);
		return m;
	}

	private static float[] toScreen(DotCurve c, Matrix m)
	{
		float[] pts = new float[c.dots.length * 2];
		for (int i = 0; i < c.dots.length; ++i)
		{
			pts[2 * i] = (float) c.dots[i].x;
			pts[2 * i + 1] = (float) c.dots[i].y;
		}
		m.mapPoints(pts);
		return pts;
	}

	/**
	 * Appends the points to the path, as straight lines or as a Catmull-Rom spline in cubic form.
	 */
	private static void addToPath(Path p, float[] pts, boolean spline, boolean closed)
	{
		int n = pts.length / 2;
		if (n == 0)
		{
			return;
		}
		p.moveTo(pts[0], pts[1]);
		// An open curve of 3 points draws 2 segments; a closed one draws 3, the last running from
		// the final point back to point 0.
		int segments = closed ? n : n - 1;
		for (int i = 0; i < segments; ++i)
		{
			int a = i;
			int b = (i + 1) % n;
			if (!spline)
			{
				p.lineTo(pts[2 * b], pts[2 * b + 1]);
				continue;
			}
			// Open curves clamp the neighbours at the ends, so the first segment uses point 0 as
			// its own previous point and the last uses the final point as its next.
			int before = closed ? (i - 1 + n) % n : Math.max(i - 1, 0);
			int after = closed ? (i + 2) % n : Math.min(i + 2, n - 1);
			// Catmull-Rom in Bezier form: the control points are a + (b - before) / 6 and b -
			// (after - a) / 6, so each curve passes through its dots with a tangent shared across
			// joins.
			p.cubicTo(
					pts[2 * a] + (pts[2 * b] - pts[2 * before]) / 6, pts[2 * a + 1] + (pts[2 * b + 1] - pts[2 * before + 1]) / 6,
					pts[2 * b] - (pts[2 * after] - pts[2 * a]) / 6, pts[2 * b + 1] - (pts[2 * after + 1] - pts[2 * a + 1]) / 6,
					pts[2 * b], pts[2 * b + 1]);
		}
		if (closed)
		{
			p.close();
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Matrix m = mapping();
		float radius = DeviceInfo.dp(4);
		for (int i = 0; i < groups.size(); ++i)
		{
			Group g = groups.get(i);
			// Resets to straight lines for every group, so a spline choice never carries over from
			// the previous group.
			curveType.useLinear();
			path.reset();
			if (activity != null)
			{
				// Runs after the path reset and before the curves are added, so anything the
				// callback puts into the path is drawn along with the group.
				activity.onConfigureCurve(this, i, curveType, path);
			}
			for (DotCurve c : g.curves)
			{
				addToPath(path, toScreen(c, m), curveType.isSpline(), g.closed);
			}
			canvas.drawPath(path, linePaint);
			for (DotCurve c : g.curves)
			{
				float[] pts = toScreen(c, m);
				for (int k = 0; k < pts.length; k += 2)
				{
					canvas.drawCircle(pts[k], pts[k + 1], radius, dotPaint);
				}
			}
		}
	}

	/**
	 * The dot nearest to the screen point within the touch radius, or null.
	 */
	private Vec2 findDot(float x, float y)
	{
		Matrix m = mapping();
		float best = DeviceInfo.dp(24);
		// Compares squared distances to avoid square roots: at density 2 the radius is 48 px, so a
		// dot counts when dx² + dy² is at most 2304.
		best *= best;
		Vec2 hit = null;
		for (Group g : groups)
		{
			for (DotCurve c : g.curves)
			{
				float[] pts = toScreen(c, m);
				for (int k = 0; k < c.dots.length; ++k)
				{
					float dx = pts[2 * k] - x;
					float dy = pts[2 * k + 1] - y;
					float d = dx * dx + dy * dy;
					// The first dot within the radius is accepted at the edge itself; later dots
					// must be strictly closer, so on a tie the earlier dot wins.
					if (hit == null ? d <= best : d < best)
					{
						best = d;
						hit = c.dots[k];
					}
				}
			}
		}
		return hit;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		switch (e.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			dragged = findDot(e.getX(), e.getY());
			if (dragged != null && getParent() != null)
			{
				// Keeps parent views from taking the gesture once a dot is grabbed.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// Returning false when no dot is near lets the touch fall through to the views below.
			return dragged != null;
		case MotionEvent.ACTION_MOVE:
			if (dragged == null)
			{
				return false;
			}
			Matrix inverse = new Matrix();
			// If the mapping cannot be inverted, for example with scale 0, the dot stays put but
			// the move is still consumed.
			if (mapping().invert(inverse))
			{
				float[] p = { e.getX(), e.getY() };
				inverse.mapPoints(p);
				// The finger position is stored in image pixels, before the scale, matching how
				// the dots are held.
				dragged.x = p[0];
				dragged.y = p[1];
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Up and cancel both end the drag; they count as handled only when a dot was being
			// dragged.
			boolean handled = dragged != null;
			dragged = null;
			return handled;
		default:
			return dragged != null;
		}
	}
}
