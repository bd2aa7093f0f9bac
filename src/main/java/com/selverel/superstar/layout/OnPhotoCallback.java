/*
 * Receives NewPhotoLayout's outcome: a photo bitmap (null when none was read) or a model.
 */
package com.selverel.superstar.layout;

import android.graphics.Bitmap;

import com.selverel.superstar.model.SuperStarModel;

public interface OnPhotoCallback
{
	void onBitmapChosen(NewPhotoLayout layout, Bitmap bitmap);

	void onModelChosen(NewPhotoLayout layout, SuperStarModel model);
}
