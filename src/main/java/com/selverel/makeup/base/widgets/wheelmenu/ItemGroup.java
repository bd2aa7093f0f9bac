/*
 * Fans one arc layout, one draw and one state change out to a fixed array of child items. Children
 * share the group's arc exactly and draw in array order, so later items paint over earlier ones. A
 * child's redraw or frame request reaches the group's own callback through the group.
 */
package com.selverel.makeup.base.widgets.wheelmenu;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Several items laid out on the same arc and drawn in order. */
public class ItemGroup extends WheelItem implements Drawable.Callback
{
	final WheelItem[] items;

	public ItemGroup(WheelItem[] items) {
		this.items = items;
		// The group passes the requests of its items on to its own callback.
		for (WheelItem item: items) {
			item.setCallback(this);
		}
	}

	@Override
	public void layoutArc(double startAngle, double endAngle, double innerRadius, double outerRadius) {
		super.layoutArc(startAngle, endAngle, innerRadius, outerRadius);
		for (WheelItem item: items) {
			item.layoutArc(startAngle, endAngle, innerRadius, outerRadius);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		for (WheelItem item: items) {
			item.draw(canvas);
		}
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		boolean changed = false;
		for (WheelItem item: items) {
			// Every child gets the state with no short circuit. The group reports a change if any
			// child did.
			changed |= item.setState(state);
		}
		return changed;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		scheduleSelf(what, when);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		unscheduleSelf(what);
	}
}
