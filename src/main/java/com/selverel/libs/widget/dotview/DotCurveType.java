package com.selverel.libs.widget.dotview;

/**
 * How a DotView connects the dots of a curve group: smooth spline or straight lines (the default).
 */
public class DotCurveType
{
	private boolean spline;

	public void useSpline()
	{
		spline = true;
	}

	public void useLinear()
	{
		spline = false;
	}

	public boolean isSpline()
	{
		return spline;
	}
}
