/*
 * Returns to the main mode on any panel tap; the tapped panel is not looked at.
 */
package com.selverel.superstar;

import com.selverel.superstar.widget.ThumbnailPanel;
import com.selverel.superstar.widget.WidgetCallback;

class WidgetHideListener implements WidgetCallback
{
  final MainActivity activity;
  
  WidgetHideListener (MainActivity activity)
  {
    this.activity = activity;
  }
  
	@Override
	public void onPanelTap (ThumbnailPanel panel)
  {
		activity.resetToMainMode();
	}
}
