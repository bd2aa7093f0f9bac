package com.selverel.superstar;

import android.content.DialogInterface;

class SaveModelYesListener implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  SaveModelYesListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick(DialogInterface dialog, int which)
  {
		// The model is stored when the adjusted dots are confirmed (MainMenuClickListener).
		activity.saveModelPending = true;
	}
}
