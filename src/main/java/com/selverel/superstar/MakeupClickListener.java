/*
 * Handles a makeup button: clicking the selected one only returns to main mode; otherwise the mode
 * is reset, then the button is selected and the chooser is opened for actionType.
 */
package com.selverel.superstar;

import android.view.View;

/** A bottom-row makeup button: shows the makeup chooser for its action type. */
class MakeupClickListener implements View.OnClickListener
{
  final MainActivity activity;
  final int actionType;
  final String menuName;

  MakeupClickListener (MainActivity activity, int actionType, String menuName)
  {
    this.activity = activity;
    this.actionType = actionType;
    this.menuName = menuName;
  }

	@Override
	public void onClick(View v)
  {
		// A repeat click on the already selected button acts as a close.
		if (v.isSelected())
    {
      activity.resetToMainMode();
    }
    else
    {
      activity.resetToMainMode();
      v.setSelected(true);
      activity.makeupChooser.show(actionType);
      activity.makeupChooser.setVisibility(View.VISIBLE);
      activity.toolActive = true;
      activity.logMenuSelection(menuName);
    }
	}
}
