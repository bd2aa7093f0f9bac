package com.selverel.libs;

public class LibSettings
{
	/** The largest side, in pixels, of an image loaded as a texture. */
	public static int maxTextureSize = 2048;
}
