/*
 * Camera lifecycle callbacks, plus preview frames inherited from ModelCallback.
 */
package com.selverel;

public interface ActivityCallback extends ModelCallback
{
	void onCameraOpened();

	void onCameraClosed();

	void onCameraViewReady(CameraPreviewView camera);

	void onCameraReleased();
}
