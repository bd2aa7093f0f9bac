/*
 * Returns the activity to the MAIN screen state on any click, whatever view was clicked.
 */
package com.selverel.superstar;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
  final MainActivity activity;

  BackClickListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick(View v)
  {
		activity.setScreen(ScreenState.MAIN);
	}
}
