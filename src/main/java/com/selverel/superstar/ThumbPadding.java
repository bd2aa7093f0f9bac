/*
 * Padding for four sides, fixed at construction, in the order left, top, right, bottom.
 */
package com.selverel.superstar;

class ThumbPadding
{
	final int left;
	final int top;
	final int right;
	final int bottom;

	ThumbPadding (int left, int top, int right, int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
