package com.selverel.superstar;

import android.content.DialogInterface;

class SaveModelYesListener implements DialogInterface.OnClickListener
{
  final MainActivity a;

  SaveModelYesListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(DialogInterface dialog, int which)
  {
		// The model is stored when the adjusted dots are confirmed (MainMenuClickListener).
		a.saveModelPending = true;
	}
}
