package com.selverel.superstar;

import android.content.DialogInterface;
import android.view.View;

class ScanCancelListener implements DialogInterface.OnCancelListener
{
  final MainActivity activity;

  ScanCancelListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onCancel(DialogInterface dialog)
  {
		// The scan's result is dropped and the new-photo chooser shows again.
		if (activity.modelLoader != null)
    {
			activity.modelLoader.cancelled = true;
		}
		activity.loadingLayout.setVisibility(View.GONE);
		activity.newPhotoLayout.clear();
	}
}
