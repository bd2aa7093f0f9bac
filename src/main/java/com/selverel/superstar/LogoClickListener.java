package com.selverel.superstar;

import android.view.View;

class LogoClickListener implements View.OnClickListener
{
  final MainActivity activity;

  LogoClickListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick(View v)
  {
		// The splash is gone; the main screen is built now.
		activity.initAllViews();
	}
}
