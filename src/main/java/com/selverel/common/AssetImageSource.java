/*
 * Opens an app asset, named by url, through the given AssetManager.
 */
package com.selverel.common;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** An image in the app's assets, named "asset://path". */
public class AssetImageSource
{
	final AssetManager assets;
	final String path;

	public AssetImageSource(AssetManager assets, String url)
	{
		this.assets = assets;
		this.path = url.startsWith("asset://") ? url.substring(8) : url;
	}

	public InputStream open() throws IOException
	{
		return assets.open(path);
	}
}
