/*
 * A vertical panel with a close button on top and a row of three equal-width size buttons. The
 * close button reports onToolPanelClosed. A size tap or an eraser change goes through setState or
 * setIsEraser to notifyDraw, which reports the current eraser flag and draw mode with alpha fixed
 * at 255. While callback is null, changes are only stored.
 */
package com.selverel.superstar.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Crayon panel: a close button and three brush sizes (draw modes 0, 1 and 2). Every change of
 * size or eraser flag is reported through callback.onToolPanelDraw.
 */
public class ToolPanel extends LinearLayout
{
	public PanelCallback callback;

	private final ImageButton closeButton;
	private final Button[] sizeButtons = new Button[3];
	private boolean isEraser;
	private int drawMode;

	public ToolPanel(Context c)
	{
		super(c);
		setOrientation(VERTICAL);
		closeButton = ThumbnailPanel.newCloseButton(c);
		closeButton.setOnClickListener(v -> {
			if (callback != null)
			{
				callback.onToolPanelClosed(this);
			}
		});
		addView(closeButton);

		LinearLayout row = new LinearLayout(c);
		row.setOrientation(HORIZONTAL);
		String[] names = { "Small", "Medium", "Large" };
		for (int i = 0; i < names.length; ++i)
		{
			// Captures a copy of i, so each button's lambda passes its own mode 0, 1 or 2.
			final int mode = i;
			Button b = new Button(c);
			b.setText(names[i]);
			// Width 0 with weight 1 makes the three buttons share the row's width equally.
			b.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			b.setOnClickListener(v -> setState(mode));
			row.addView(b);
			sizeButtons[i] = b;
		}
		addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setCloseButtonImageResource(int id)
	{
		closeButton.setImageResource(id);
	}

	public void setIsEraser(boolean b)
	{
		isEraser = b;
		notifyDraw();
	}

	public void setState(int mode)
	{
		drawMode = mode;
		// Only the button at index mode is marked selected. A mode outside 0..2 selects none but
		// is still reported.
		for (int i = 0; i < sizeButtons.length; ++i)
		{
			sizeButtons[i].setSelected(i == mode);
		}
		notifyDraw();
	}

	private void notifyDraw()
	{
		if (callback != null)
		{
			callback.onToolPanelDraw(this, isEraser, drawMode, 255);
		}
	}
}
