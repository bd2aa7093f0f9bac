/*
 * Returns to the main mode and then clears the new-photo layout.
 */
package com.selverel.superstar;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{
  final MainActivity activity;

  ClearClickListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick(View v)
  {
		activity.resetToMainMode();
		activity.newPhotoLayout.clear();
	}
}
