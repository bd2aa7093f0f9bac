package com.selverel.superstar;

import android.content.DialogInterface;

class SaveModelDismissListener implements DialogInterface.OnDismissListener
{
  final MainActivity a;

  SaveModelDismissListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onDismiss(DialogInterface dialog)
  {
		// The question is gone: the current screen is drawn again without it.
		a.requestRender();
	}
}
