package com.selverel.superstar;

import android.view.View;

class HairbrushClickListener implements View.OnClickListener
{
  final MainActivity activity;

  HairbrushClickListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick(View v) 
  {
		// A second click on the selected button only resets. Otherwise the reset runs before the
		// hair chooser and its color wheel are shown.
		if (v.isSelected()) 
    {
      activity.resetToMainMode();
    } 
    else 
    {
      activity.resetToMainMode();
      v.setSelected(true);
      activity.hairChooser.setVisibility(View.VISIBLE);
      activity.hairChooser.setHairColorWheelVisibility(true);
      activity.glView.setHairMoveEnabled(true);
      activity.toolActive = true;
      activity.logMenuSelection("hair");
    }
	}
}
