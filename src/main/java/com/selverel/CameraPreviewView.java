package com.selverel;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview over android.hardware.Camera. The front camera is preferred. With autoStart the
 * camera opens when the view is attached and on the bus's onResume; onPause releases it.
 */
@SuppressWarnings("deprecation")
public class CameraPreviewView extends SurfaceView
{
	public boolean autoStart;
	public boolean mirrored;
	public ActivityCallback listener;

	private Camera camera;
	private int cameraId;

	public CameraPreviewView(Context c)
	{
		super(c);
	}

	public boolean hasMultipleCameras()
	{
		return Camera.getNumberOfCameras() > 1;
	}

	/**
	 * The id of the open (or last opened) camera.
	 */
	public int getCameraNumber()
	{
		return cameraId;
	}

	/**
	 * Starts the preview, handing each frame to listener.onPreviewFrame.
	 */
	public void startPreview()
	{
		if (camera == null)
		{
			return;
		}
		try
		{
			camera.setPreviewDisplay(getHolder());
		}
		catch (IOException e)
		{
			Log.e("CameraPreviewView", "no preview display");
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		final int width = size != null ? size.width : 0;
		final int height = size != null ? size.height : 0;
		camera.setPreviewCallback((data, c) -> {
			if (listener != null)
			{
				listener.onPreviewFrame(data, width, height);
			}
		});
		camera.startPreview();
	}

	/**
	 * Opens the front camera, or camera 0 without one. No camera means no open and no callback.
	 */
	private void open()
	{
		int count = Camera.getNumberOfCameras();
		if (camera != null || count == 0)
		{
			return;
		}
		int id = 0;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < count; ++i)
		{
			try
			{
				Camera.getCameraInfo(i, info);
			}
			catch (RuntimeException e)
			{
				continue;
			}
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
			{
				id = i;
				break;
			}
		}
		try
		{
			camera = Camera.open(id);
		}
		catch (RuntimeException e)
		{
			Log.e("CameraPreviewView", "could not open camera " + id);
			camera = null;
		}
		if (camera == null)
		{
			return;
		}
		cameraId = id;
		if (listener != null)
		{
			listener.onCameraOpened();
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (autoStart)
		{
			open();
		}
	}

	public void onResume()
	{
		if (autoStart)
		{
			open();
		}
	}

	public void onPause()
	{
		if (camera == null)
		{
			return;
		}
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		if (listener != null)
		{
			listener.onCameraReleased();
			listener.onCameraClosed();
		}
	}
}
