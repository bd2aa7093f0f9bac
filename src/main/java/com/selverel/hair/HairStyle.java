package com.selverel.hair;

import android.graphics.Bitmap;

import com.selverel.common.ImageUtils;

/** A hair style image, e.g. "asset://hair/hair1.png". */
public class HairStyle
{
	public String imageUrl;

	public HairStyle(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** Loads the image, null when it is missing. */
	public Bitmap loadImage() {
		return ImageUtils.loadBitmap(imageUrl);
	}
}
