package com.selverel.superstar;

import android.view.View;

import com.selverel.superstar.layout.ScreenMode;

class PolaroidClickListener implements View.OnClickListener
{
  final MainActivity a;

  PolaroidClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v) 
  {
		// A second click on the selected button only resets. Otherwise the reset runs before the
		// polaroid panel is shown.
		if (v.isSelected())
    {
      a.resetToMainMode();
    } 
    else 
    {
      a.resetToMainMode();
      v.setSelected(true);
      a.polaroidPanel.setVisibility(View.VISIBLE);
      a.paintingLayout.setCurrentMode(ScreenMode.POLAROID);
      a.toolActive = true;
      a.logMenuSelection("polaroid");
    }
	}
}
