package com.selverel.superstar;

import com.selverel.superstar.widget.ThumbnailPanel;
import com.selverel.superstar.widget.WidgetCallback;

class PolaroidCloseListener implements WidgetCallback
{
	final MainActivity a;

	PolaroidCloseListener (MainActivity a)
	{
		this.a = a;
	}

	@Override
	public void onPanelTap(ThumbnailPanel panel)
	{
		// Closing keeps the chosen frame; it only returns to main mode.
		a.resetToMainMode();
	}
}
