package com.selverel.geometry;

/** A mutable 2D vector of doubles. */
public class Vec2
{
	public double x, y;

	public Vec2() {
	}

	public Vec2(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void set(Vec2 v) {
		x = v.x;
		y = v.y;
	}

	public double length() {
		return Math.sqrt(x*x + y*y);
	}

	/** Sets this vector to a - b. */
	public void setDifference(Vec2 a, Vec2 b) {
		x = a.x - b.x;
		y = a.y - b.y;
	}

	public double distanceSquared(Vec2 v) {
		double dx = x - v.x;
		double dy = y - v.y;
		return dx*dx + dy*dy;
	}
}
