package com.selverel.superstar;

import android.content.DialogInterface;

class SaveModelDismissListener implements DialogInterface.OnDismissListener
{
  final MainActivity activity;

  SaveModelDismissListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onDismiss(DialogInterface dialog)
  {
		// The answer, if any, was set by its button; closing the question alone saves nothing.
	}
}
