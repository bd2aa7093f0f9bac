/*
 * Shares the saved image, or when none is saved yet, flags a share to follow and starts saving.
 */
package com.selverel.superstar;

import android.view.View;

class ExportClickListener implements View.OnClickListener
{
  final MainActivity activity;

  ExportClickListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick (View v)
  {
		if (activity.savedFile == null)
    {
			activity.shareAfterSave = true;
			activity.saveImage();
		} 
    else
    {
			activity.shareSavedImage();
		}
	}
}
