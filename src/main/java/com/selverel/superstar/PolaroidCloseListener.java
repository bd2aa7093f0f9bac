package com.selverel.superstar;

import com.selverel.superstar.widget.ThumbnailPanel;
import com.selverel.superstar.widget.WidgetCallback;

class PolaroidCloseListener implements WidgetCallback
{
	final MainActivity activity;

	PolaroidCloseListener (MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPanelTap(ThumbnailPanel panel)
	{
		// Closing keeps the chosen frame; it only returns to main mode.
		activity.resetToMainMode();
	}
}
