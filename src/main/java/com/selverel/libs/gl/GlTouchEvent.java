package com.selverel.libs.gl;

/** A touch on the GL view, in view coordinates. */
public class GlTouchEvent
{
	public float x, y;
}
