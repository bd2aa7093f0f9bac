/*
 * Toggles the crayon tool. A tap on the selected button only returns to the main mode. Otherwise
 * the main mode is restored, and when the painting layout reports enough memory, single touches go
 * to the painting layout and the crayon tool panel is shown.
 */
package com.selverel.superstar;

import android.view.View;

import com.selverel.common.DialogHelper;
import com.selverel.superstar.layout.ScreenMode;

class CrayonClickListener implements View.OnClickListener
{
  final MainActivity activity;

  CrayonClickListener (MainActivity activity)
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
      // Without enough memory the button stays unselected, and only a message is shown and logged.
      if (activity.paintingLayout.hasMemory())
      {
        v.setSelected(true);
        activity.glView.setSingleTouchPass(true);
        activity.paintingLayout.setStealSingleTouch(true);
        activity.toolPanel.setVisibility(View.VISIBLE);
        activity.paintingLayout.setCurrentMode(ScreenMode.CRAYON);
        activity.setToolMode(ToolMode.CRAYON);
        activity.toolActive = true;
        activity.logMenuSelection("crayons");
      } 
      else 
      {
        DialogHelper.showMessage("Sorry! Not enough memory to use this feature. Hint: try closing other apps.");
        activity.logMenuSelection("crayons_na");
      }
    }
  }
}
