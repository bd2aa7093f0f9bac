package com.selverel.superstar;

import android.view.View;

class LogoClickListener implements View.OnClickListener
{
  final MainActivity a;

  LogoClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v)
  {
		// The splash is gone; the main screen is built now.
		a.initAllViews();
	}
}
