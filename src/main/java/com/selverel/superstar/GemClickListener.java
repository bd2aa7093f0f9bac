/*
 * Toggles the gem tool. A tap on the selected button returns to the main mode; otherwise the main
 * mode is restored first, and then the gem panel and the add-on painting mode are turned on.
 */
package com.selverel.superstar;

import android.view.View;

import com.selverel.superstar.layout.ScreenMode;

class GemClickListener implements View.OnClickListener
{
  final MainActivity activity;

  GemClickListener (MainActivity activity)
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
      activity.gemPanel.setVisibility(View.VISIBLE);
      activity.paintingLayout.setCurrentMode(ScreenMode.ADDON);
      activity.toolActive = true;
      activity.logMenuSelection("gem");
    }
	}
}
