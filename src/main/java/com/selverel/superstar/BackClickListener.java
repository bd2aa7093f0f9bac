package com.selverel.superstar;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
  final MainActivity a;

  BackClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v)
  {
		a.setScreen(ScreenState.MAIN);
	}
}
