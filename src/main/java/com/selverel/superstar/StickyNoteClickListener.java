package com.selverel.superstar;

import android.view.View;

import com.selverel.superstar.layout.ScreenMode;

class StickyNoteClickListener implements View.OnClickListener
{
  final MainActivity a;

  StickyNoteClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v)
  {
		// A second click on the selected button only resets. Otherwise the reset runs before the
		// sticky note panel is shown.
		if (v.isSelected())
    {
      a.resetToMainMode();
    } 
    else
    {
      a.resetToMainMode();
      v.setSelected(true);
      a.stickyNotePanel.setVisibility(View.VISIBLE);
      a.paintingLayout.setCurrentMode(ScreenMode.STICKY_NOTE);
      a.toolActive = true;
      a.logMenuSelection("stickynote");
    }
	}
}
