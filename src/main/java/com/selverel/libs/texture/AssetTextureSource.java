package com.selverel.libs.texture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** An image in the assets used as a texture, named "asset://path". */
public class AssetTextureSource
{
	final String url;

	public AssetTextureSource(String url)
	{
		this.url = url;
	}

	public String getUrl()
	{
		return url;
	}

	/** Loads the image of each thumb in the group that has its asset url as tag and no image yet. */
	public static void applyTextures(ViewGroup group)
	{
		for (int i = 0; i < group.getChildCount(); ++i)
		{
			View child = group.getChildAt(i);
			if (child instanceof ImageView && ((ImageView) child).getDrawable() == null && child.getTag() instanceof String)
				((ImageView) child).setImageDrawable(TextureFactory.create(new AssetTextureSource((String) child.getTag())));
		}
	}
}
