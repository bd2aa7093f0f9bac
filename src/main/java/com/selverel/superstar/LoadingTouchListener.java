/*
 * Swallows every touch event by returning true, so views under the loading overlay get no input.
 */
package com.selverel.superstar;

import android.view.MotionEvent;
import android.view.View;

class LoadingTouchListener implements View.OnTouchListener
{
  final MainActivity activity;

  LoadingTouchListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public boolean onTouch(View v, MotionEvent event)
  {
		// Touches stop at the loading overlay.
		return true;
	}
}
