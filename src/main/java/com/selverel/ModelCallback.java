package com.selverel;

public interface ModelCallback
{
	/** A camera preview frame (NV21) of the given size. */
	void onPreviewFrame(byte[] data, int width, int height);
}
