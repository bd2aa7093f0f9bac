/*
 * Exercises the mirror button with and without a front camera registered in Robolectric's camera
 * shadow. With one, a preview frame pushed through the shadow must reach the GL view, and pausing
 * must release the camera. Without one, only a notice appears.
 */
package com.selverel.superstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import com.selverel.CameraPreviewView;
import com.selverel.maskparty.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

public class MirrorTest extends AppTest
{
	@Test
	public void cameraFrameShowsInTheMirror() throws Exception
	{
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, info);
		start();
		View mirror = activity.findViewById(R.id.ss_btn_mirror);
		mirror.performClick();
		assertTrue(mirror.isSelected());
		assertEquals(View.VISIBLE, activity.mirrorView.getVisibility());
		// The camera is held in a private field of the preview view, so the test reads it by
		// reflection.
		Field f = CameraPreviewView.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(activity.cameraView);
		assertTrue(shadowOf(camera).isPreviewing());
		Camera.Size size = camera.getParameters().getPreviewSize();
		// An NV21 frame holds width*height luminance bytes plus half as many interleaved chroma
		// bytes, which gives the factor 3/2.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 200);
		shadowOf(camera).invokePreviewCallback(frame);
		idle();
		Bitmap shown = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
		activity.glView.getOpenGLDisplayedImage(shown);
		// Every byte is 200 (0xC8), and the displayed frame keeps only luminance as grey, so the
		// centre pixel is 0xFFC8C8C8.
		assertEquals(0xFFC8C8C8, shown.getPixel(size.width / 2, size.height / 2));
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());
		// Pausing must release the camera and hide the mirror view.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(View.GONE, activity.mirrorView.getVisibility());
	}

	@Test
	public void withoutCameraTheNoticeShows()
	{
		View mirror = activity.findViewById(R.id.ss_btn_mirror);
		mirror.performClick();
		// This test adds no CameraInfo, so the button stays unselected and the notice is shown.
		assertFalse(mirror.isSelected());
		assertEquals("Sorry! Your device does not support camera.",
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
