package com.selverel.superstar;

import android.content.DialogInterface;

class ScanCancelListener implements DialogInterface.OnCancelListener
{
  final MainActivity a;

  ScanCancelListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onCancel(DialogInterface dialog)
  {
		// The scan's result is dropped and the new-photo chooser shows again.
		if (a.modelLoader != null)
    {
			a.modelLoader.cancelled = true;
		}
		a.loadingLayout.setVisibility(android.view.View.GONE);
		a.newPhotoLayout.clear();
	}
}
