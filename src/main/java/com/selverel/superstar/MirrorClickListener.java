/*
 * Toggles the camera mirror. The selected button returns to the main mode, and an unselected one
 * shows the mirror only when a camera is available; otherwise a message is shown and logged.
 */
package com.selverel.superstar;

import android.view.View;

import com.selverel.common.DialogHelper;

class MirrorClickListener implements View.OnClickListener
{
  final MainActivity activity;

  MirrorClickListener (MainActivity activity)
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
		else if(activity.cameraAvailable)
		{
      activity.resetToMainMode();
      v.setSelected(true);
      activity.setMirrorVisible(true);
      activity.toolActive = true;
      activity.logMenuSelection("mirror");
    }
		else
		{
      DialogHelper.showMessage("Sorry! Your device does not support camera.");
      activity.logMenuSelection("mirror_na");
    }
	}
}
