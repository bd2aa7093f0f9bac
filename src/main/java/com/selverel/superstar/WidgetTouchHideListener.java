package com.selverel.superstar;

import com.selverel.superstar.widget.ThumbnailPanel;
import com.selverel.superstar.widget.WidgetCallback;

class WidgetTouchHideListener implements WidgetCallback
{
  final MainActivity a;

  WidgetTouchHideListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onPanelTap(ThumbnailPanel panel) 
  {
		// Any panel tap returns to main mode; the panel itself is ignored.
		a.resetToMainMode();
	}
}
