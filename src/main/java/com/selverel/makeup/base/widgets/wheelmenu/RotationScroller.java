package com.selverel.makeup.base.widgets.wheelmenu;

/**
 * The rotation of a wheel in radians. A touch turns it through track and release, animateTo
 * glides it; the position itself changes only in step (and setPosition), so a wheel that copies
 * getPosition after each step draws exactly the position its touches are tested against.
 * The wheel travels between 0 and the last target of animateTo, follows the finger one to one
 * and has no inertia.
 */
public class RotationScroller
{
	/** Seconds of one step. */
	static final double FRAME = 1/60.0;

	double position = 0;
	/** Where the next step moves the position. */
	double goal = 0;
	/** The far end of travel; 0 is the other. */
	double end = 0;

	/** A glide from glideStart to goal; none while glideDuration is 0. */
	double glideStart, glideTime, glideDuration;

	/** Whether a touch holds the wheel. */
	boolean tracking = false;
	/** Where the touch caught the wheel, the angle it turned since, and its last angle. */
	double grabPosition, turn, lastAngle;
	/** Whether the last touch turned the wheel; setPosition clears it. */
	boolean turned = false;

	/** Places the wheel at once and ends any motion. */
	public void setPosition(double position) {
		this.position = goal = position;
		glideDuration = 0;
		turned = false;
	}

	public double getPosition() {
		return position;
	}

	/**
	 * Glides to target over time seconds (0: at the next step) and makes target the far end of
	 * travel.
	 */
	public void animateTo(double time, double target) {
		end = target;
		goal = target;
		glideStart = position;
		glideTime = 0;
		glideDuration = time;
	}

	/**
	 * Follows a touch at angle at timeSeconds. The first call after release catches the wheel:
	 * a glide stops where it is, a turn not yet stepped is kept. Later calls turn it by the angle
	 * moved, within its travel.
	 */
	public void track(double timeSeconds, double angle) {
		if (Double.isNaN(angle)) {
			return;
		}
		if (!tracking) {
			if (glideDuration > 0) {
				halt();
			}
			tracking = true;
			turned = false;
			grabPosition = goal;
			turn = 0;
		} else {
			// The shortest way from the last angle, so crossing 0 / 2 PI does not jump.
			turn += Math.IEEEremainder(angle - lastAngle, 2*Math.PI);
			goal = Math.max(Math.min(0, end), Math.min(Math.max(0, end), grabPosition + turn));
			turned |= goal != grabPosition;
		}
		lastAngle = angle;
	}

	/** Lets go of the wheel; a pending turn still reaches the position at the next step. */
	public void release() {
		tracking = false;
	}

	/** Whether a step would move the position. */
	public boolean isActive() {
		return position != goal;
	}

	/** Whether the last touch turned the wheel to a new angle (a drag rather than a tap). */
	public boolean isSettled() {
		return turned;
	}

	/** Moves the position one frame: onto the goal, or along the glide. */
	public void step() {
		if (glideDuration > 0) {
			glideTime += FRAME;
			double f = Math.min(1, glideTime / glideDuration);
			position = glideStart + (goal - glideStart) * f * (2 - f);
			if (f < 1) {
				return;
			}
			glideDuration = 0;
		}
		position = goal;
	}

	/** Stops where it is. */
	public void halt() {
		goal = position;
		glideDuration = 0;
	}
}
