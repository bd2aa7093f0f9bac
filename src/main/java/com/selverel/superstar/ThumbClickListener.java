package com.selverel.superstar;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.selverel.common.ImageUtils;
import com.selverel.libs.LibSettings;

import java.io.IOException;

class ThumbClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ThumbClickListener (MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The thumb's tag is its asset url. A mask thumb ".../masks/thumbs/x.png"
		// stands for the full image ".../masks/x.png".
		String url = ((String) v.getTag()).replace("/masks/thumbs/", "/masks/");
		try
		{
			add(ImageUtils.loadAsset(url, null, LibSettings.maxTextureSize));
		}
		catch (IOException e)
		{
			Log.e("SuperStar MainActivity", "could not load " + url);
		}
	}

	void add(Bitmap image)
	{
		activity.paintingLayout.addOverlay(image);
	}
}
