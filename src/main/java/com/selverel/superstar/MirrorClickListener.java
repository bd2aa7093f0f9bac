package com.selverel.superstar;

import android.view.View;

import com.selverel.common.DialogHelper;

class MirrorClickListener implements View.OnClickListener
{
  final MainActivity a;

  MirrorClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v) 
  {
		// A second click on the selected button only resets to main mode.
		if (v.isSelected())
		{
      a.resetToMainMode();
    }
		else if(a.cameraAvailable)
		{
      a.resetToMainMode();
      v.setSelected(true);
      a.setMirrorVisible(true);
      a.toolActive = true;
      a.logMenuSelection("mirror");
    }
		else
		{
      // Without a camera the button stays unselected and a notice is shown.
      DialogHelper.showMessage("Sorry! Your device does not support camera.");
      a.logMenuSelection("mirror_na");
    }
	}
}
