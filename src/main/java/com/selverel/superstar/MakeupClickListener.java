package com.selverel.superstar;

import android.view.View;

/** A bottom-row makeup button: shows the makeup chooser for its action type. */
class MakeupClickListener implements View.OnClickListener
{
  final MainActivity a;
  final int actionType;
  final String menuName;

  MakeupClickListener (MainActivity a, int actionType, String menuName)
  {
    this.a = a;
    this.actionType = actionType;
    this.menuName = menuName;
  }

	@Override
	public void onClick(View v)
  {
		// A second click on the selected button only resets to main mode.
		if (v.isSelected())
    {
      a.resetToMainMode();
    }
    else
    {
      a.resetToMainMode();
      v.setSelected(true);
      a.makeupChooser.show(actionType);
      a.makeupChooser.setVisibility(View.VISIBLE);
      a.toolActive = true;
      a.logMenuSelection(menuName);
    }
	}
}
