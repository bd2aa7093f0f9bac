/*
 * Any tap on a panel returns the activity to the main mode, whichever panel was tapped.
 */
package com.selverel.superstar;

import com.selverel.superstar.widget.ThumbnailPanel;
import com.selverel.superstar.widget.WidgetCallback;

class WidgetTouchHideListener implements WidgetCallback
{
  final MainActivity activity;

  WidgetTouchHideListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onPanelTap(ThumbnailPanel panel) 
  {
		activity.resetToMainMode();
	}
}
