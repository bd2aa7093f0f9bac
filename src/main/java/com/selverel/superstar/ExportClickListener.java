package com.selverel.superstar;

import android.view.View;

class ExportClickListener implements View.OnClickListener
{
  final MainActivity a;

  ExportClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick (View v)
  {
		// Without a saved file, the image is saved with shareAfterSave set.
		if (a.savedFile == null)
    {
			a.shareAfterSave = true;
			a.saveImage();
		} 
    else
    {
			a.shareSavedImage();
		}
	}
}
