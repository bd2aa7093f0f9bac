package com.selverel.superstar.model;

import com.selverel.geometry.DotCurve;

import java.util.Arrays;

/**
 * The 25 face curves of a model: 0-3 left eye (lash line, liner, shadow, eye), 4-7 right eye,
 * 8-10 left brow, 11-13 right brow, 14 upper lip, 15 lower lip, 16 mouth line, 17 chin,
 * 18/19 cheeks, 20 face outline, 21-24 inner mouth (only with the open lip enabled).
 */
public class DotCurveSet
{
	static final int BASE_COUNT = 21, FULL_COUNT = 25;

	private final DotCurve[] curves = new DotCurve[FULL_COUNT];
	private boolean extra;

	public DotCurveSet(DotCurve[] curves)
	{
		System.arraycopy(curves, 0, this.curves, 0, Math.min(curves.length, FULL_COUNT));
	}

	/** 21 curves, or 25 with the open lip. */
	public DotCurve[] getCurves()
	{
		return Arrays.copyOf(curves, extra ? FULL_COUNT : BASE_COUNT);
	}

	/** Stores a copy of c at index i. */
	public void setCurve(DotCurve c, int i)
	{
		if (i >= 0 && i < FULL_COUNT)
			curves[i] = c.copy();
	}

	/** Enables the open lip (curves 21-24). */
	public void setEnabled(boolean b)
	{
		extra = b;
	}

	public boolean hasExtraCurve()
	{
		return extra;
	}
}
