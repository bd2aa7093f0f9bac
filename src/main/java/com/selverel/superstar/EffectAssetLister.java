package com.selverel.superstar;

import com.selverel.common.ModelBootstrap;

import java.io.IOException;

/** Lists the file names in an asset folder given as "asset://folder". */
class EffectAssetLister
{
	final String folder;

	EffectAssetLister (String url)
	{
		folder = url.startsWith("asset://") ? url.substring(8) : url;
	}

	String[] list () throws IOException
	{
		return ModelBootstrap.context().getAssets().list(folder);
	}
}
