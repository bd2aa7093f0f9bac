/*
 * Builds a vertical LinearLayout whose first child is a close button, with later views stacking
 * below it. The button's click reports the panel itself to a WidgetCallback. newCloseButton is
 * static, so ToolPanel builds the same kind of button.
 */
package com.selverel.superstar.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selverel.common.DeviceInfo;

/**
 * Vertical panel: a close button row on top, then the views added with addView.
 */
public class ThumbnailPanel extends LinearLayout
{
	private final ImageButton closeButton;

	public ThumbnailPanel(Context c)
	{
		super(c);
		setOrientation(VERTICAL);
		// The button is added in the constructor, so it is child 0, above anything added later.
		closeButton = newCloseButton(c);
		addView(closeButton);
	}

	/** A right-aligned square close button of getCloseButtonHeight() pixels. */
	public static ImageButton newCloseButton(Context c)
	{
		int size = getCloseButtonHeight();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.gravity = Gravity.END;
		ImageButton b = new ImageButton(c);
		b.setLayoutParams(lp);
		b.setPadding(0, 0, 0, 0);
		b.setBackgroundColor(0);
		b.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return b;
	}

	public static int getCloseButtonHeight()
	{
		return DeviceInfo.dp(24);
	}

	public void setCloseButtonImageResource(int id)
	{
		closeButton.setImageResource(id);
	}

	public void setOnCloseButtonClickedListener(final WidgetCallback cb)
	{
		// Passing null removes the listener. Otherwise the lambda captures this panel, so the
		// callback learns which panel was closed.
		closeButton.setOnClickListener(cb == null ? null : v -> cb.onPanelTap(this));
	}
}
