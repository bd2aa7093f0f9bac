/*
 * Toggles the sticky note tool. A tap on the selected button returns to the main mode; otherwise
 * the main mode is restored first, and then the sticky note panel and painting mode are turned on.
 */
package com.selverel.superstar;

import android.view.View;

import com.selverel.superstar.layout.ScreenMode;

class StickyNoteClickListener implements View.OnClickListener
{
  final MainActivity activity;

  StickyNoteClickListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick(View v)
  {
		if (v.isSelected())
    {
      activity.resetToMainMode();
    } 
    else
    {
      activity.resetToMainMode();
      v.setSelected(true);
      activity.stickyNotePanel.setVisibility(View.VISIBLE);
      activity.paintingLayout.setCurrentMode(ScreenMode.STICKY_NOTE);
      activity.toolActive = true;
      activity.logMenuSelection("stickynote");
    }
	}
}
