/*
 * Toggles the polaroid tool. A tap on the selected button returns to the main mode; otherwise the
 * main mode is restored first, and then the polaroid panel and painting mode are turned on.
 */
package com.selverel.superstar;

import android.view.View;

import com.selverel.superstar.layout.ScreenMode;

class PolaroidClickListener implements View.OnClickListener
{
  final MainActivity activity;

  PolaroidClickListener (MainActivity activity)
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
      activity.polaroidPanel.setVisibility(View.VISIBLE);
      activity.paintingLayout.setCurrentMode(ScreenMode.POLAROID);
      activity.toolActive = true;
      activity.logMenuSelection("polaroid");
    }
	}
}
