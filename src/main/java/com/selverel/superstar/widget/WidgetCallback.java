package com.selverel.superstar.widget;

public interface WidgetCallback
{
	/** Called when the panel's close button is clicked. */
	void onPanelTap(ThumbnailPanel panel);
}
