package com.selverel.superstar;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.selverel.common.DialogHelper;
import com.selverel.common.ImageUtils;
import com.selverel.libs.LibSettings;

import java.io.IOException;

class ThumbClickListener implements View.OnClickListener
{
	final MainActivity a;

	ThumbClickListener (MainActivity a)
	{
		this.a = a;
	}

	@Override
	public void onClick(View v)
	{
		// The thumb's tag is its asset url. A mask thumb ".../masks/thumbs/x.png"
		// stands for the full image ".../masks/x.png".
		if (!(v.getTag() instanceof String))
		{
			return;
		}
		String url = ((String) v.getTag()).replace("/masks/thumbs/", "/masks/");
		try
		{
			Bitmap bmp = ImageUtils.loadAsset(url, null, LibSettings.maxTextureSize);
			a.paintingLayout.addOverlay(bmp);
		}
		catch (IOException e)
		{
			Log.e("SuperStar ThumbClickListener", "could not load " + url);
		}
		catch (OutOfMemoryError e)
		{
			DialogHelper.showMessage("Sorry! Not enough memory to use this feature. Hint: try closing other apps or remove some accessories.");
		}
	}
}
