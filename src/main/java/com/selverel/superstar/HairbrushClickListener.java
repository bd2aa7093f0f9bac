package com.selverel.superstar;

import android.view.View;

class HairbrushClickListener implements View.OnClickListener
{
  final MainActivity a;

  HairbrushClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v) 
  {
		// A second click on the selected button only resets. Otherwise the reset runs before the
		// hair chooser and its color wheel are shown.
		if (v.isSelected()) 
    {
      a.resetToMainMode();
    } 
    else 
    {
      a.resetToMainMode();
      v.setSelected(true);
      a.hairChooser.setVisibility(View.VISIBLE);
      a.hairChooser.setHairColorWheelVisibility(true);
      a.glView.setHairMoveEnabled(true);
      a.toolActive = true;
      a.logMenuSelection("hair");
    }
	}
}
