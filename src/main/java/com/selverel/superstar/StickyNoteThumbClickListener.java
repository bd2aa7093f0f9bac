package com.selverel.superstar;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.selverel.common.DialogHelper;
import com.selverel.common.ImageUtils;
import com.selverel.libs.LibSettings;

import java.io.IOException;

class StickyNoteThumbClickListener implements View.OnClickListener
{
	final MainActivity a;

	StickyNoteThumbClickListener (MainActivity a)
	{
		this.a = a;
	}

	@Override
	public void onClick(View v)
	{
		// The thumb's tag is its asset url.
		if (!(v.getTag() instanceof String))
		{
			return;
		}
		String url = (String) v.getTag();
		try
		{
			Bitmap bmp = ImageUtils.loadAsset(url, null, LibSettings.maxTextureSize);
			a.paintingLayout.addNote(bmp);
		}
		catch (IOException e)
		{
			Log.e("SuperStar StickyNoteThumbClickListener", "could not load " + url);
		}
		catch (OutOfMemoryError e)
		{
			DialogHelper.showMessage("Sorry! Not enough memory to use this feature. Hint: try closing other apps or remove some accessories.");
		}
	}
}
