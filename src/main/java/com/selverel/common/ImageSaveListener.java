package com.selverel.common;

import java.io.File;

public interface ImageSaveListener
{
	/** Called with the written file, or null when saving failed. */
	void onImageSaved(File file);
}
