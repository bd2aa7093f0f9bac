package com.selverel.libs.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container laid over a target view, in the target's parent, filling that parent.
 */
public class MirrorView extends FrameLayout
{
	private View target;

	public MirrorView(Context c)
	{
		super(c);
	}

	public void setTarget(View v)
	{
		target = v;
	}

	/**
	 * Adds this view to the target's parent right above the target, match_parent.
	 */
	public void start()
	{
		if (target == null || !(target.getParent() instanceof ViewGroup))
		{
			return;
		}
		if (getParent() instanceof ViewGroup)
		{
			((ViewGroup) getParent()).removeView(this);
		}
		ViewGroup parent = (ViewGroup) target.getParent();
		parent.addView(this, parent.indexOfChild(target) + 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
