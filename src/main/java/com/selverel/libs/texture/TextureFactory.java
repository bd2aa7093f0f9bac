package com.selverel.libs.texture;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.selverel.common.ImageUtils;
import com.selverel.common.ModelBootstrap;

public class TextureFactory
{
	/** A drawable of the source's image, or null when it can't be loaded. */
	public static Drawable create(AssetTextureSource source)
	{
		Bitmap bitmap = ImageUtils.loadBitmap(source.getUrl());
		return bitmap == null ? null : new BitmapDrawable(ModelBootstrap.context().getResources(), bitmap);
	}

	/** Mixes two ARGB colours; amount 0 gives from, 255 gives to. */
	public static int blend(int from, int to, int amount)
	{
		int rest = 255 - amount;
		return Color.argb(
			(Color.alpha(from) * rest + Color.alpha(to) * amount) / 255,
			(Color.red(from) * rest + Color.red(to) * amount) / 255,
			(Color.green(from) * rest + Color.green(to) * amount) / 255,
			(Color.blue(from) * rest + Color.blue(to) * amount) / 255);
	}
}
