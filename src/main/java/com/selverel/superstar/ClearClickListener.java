package com.selverel.superstar;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{
  final MainActivity a;

  ClearClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v)
  {
		// The clicked view's selection state is left unchanged.
		a.resetToMainMode();
		a.newPhotoLayout.clear();
	}
}
