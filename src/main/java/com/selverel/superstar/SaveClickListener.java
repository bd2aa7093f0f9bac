package com.selverel.superstar;

import android.view.View;

class SaveClickListener implements View.OnClickListener
{
  final MainActivity a;

  SaveClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v)
  {
		a.saveImage();
	}
}
