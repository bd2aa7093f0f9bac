package com.selverel.superstar;

import android.view.MotionEvent;
import android.view.View;

class LoadingTouchListener implements View.OnTouchListener
{
  final MainActivity a;

  LoadingTouchListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public boolean onTouch(View v, MotionEvent event)
  {
		// Touches stop at the loading overlay.
		return true;
	}
}
