/*
 * Robolectric tests for the gem, sticky note and polaroid add-ons. They load the synthetic face,
 * place add-ons through their panels, press finalize and read colours from
 * activity.snapshotBitmap. CrayonTest reuses the static drag helper to paint strokes given in
 * image coordinates.
 */
package com.selverel.superstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selverel.maskparty.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AddonTest extends AppTest
{
	/**
	 * These are expected ARGB colours. SKIN matches the oval drawn by AppTest.facePhoto, and WHITE
	 * is -1, that is 0xFFFFFFFF.
	 */
	static final int GEM = 0xFF00BFFF, NOTE = 0xFFFFF176, SKIN = 0xFFE8B898, WHITE = -1;

	void tap(int id)
	{
		activity.findViewById(id).performClick();
	}

	static View thumb(ViewGroup panel)
	{
		// Returns the first thumbnail: panel child 1, then its first child, then that child's
		// first child.
		return ((ViewGroup) ((ViewGroup) panel.getChildAt(1)).getChildAt(0)).getChildAt(0);
	}

	/** Drags on the painting layout from one image point to another. */
	static void drag(MainActivity activity, float... p)
	{
		// Maps the image points in place through the overlay matrix to screen coordinates before
		// dispatching.
		activity.overlayController.getMatrix().mapPoints(p);
		int[] act = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; ++i)
		{
			// DOWN uses the first point, while MOVE and UP both use the second, so the drag jumps
			// straight to its end point.
			int j = i == 0 ? 0 : 2;
			activity.paintingLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, act[i], p[j], p[j + 1], 0));
		}
	}

	int snap(int x, int y)
	{
		// The pixel is read from the snapshot that this finalize click builds.
		activity.finalizeButton.performClick();
		return activity.snapshotBitmap.getPixel(x, y);
	}

	@Test
	public void gemNoteAndPolaroidReachTheSnapshotUntilANewPhoto()
	{
		loadFace();
		tap(R.id.ss_btn_adjdone);
		tap(R.id.ss_btn_gem);
		thumb(activity.gemPanel).performClick();
		drag(activity, 120, 160, 60, 90);
		tap(R.id.ss_btn_stickynote);
		thumb(activity.stickyNotePanel).performClick();
		tap(R.id.ss_btn_polaroid);
		thumb(activity.polaroidPanel).performClick();
		activity.polaroidPanel.getChildAt(0).performClick();
		assertEquals(View.GONE, activity.polaroidPanel.getVisibility());
		// The gem dragged to (60,90) shows there and the note at (120,160). The corner (3,3), blue
		// in the photo, turns white with the polaroid, and bare skin remains elsewhere.
		assertEquals(GEM, snap(60, 90));
		assertEquals(NOTE, activity.snapshotBitmap.getPixel(120, 160));
		assertEquals(WHITE, activity.snapshotBitmap.getPixel(3, 3));
		assertEquals(SKIN, activity.snapshotBitmap.getPixel(120, 100));

		tap(R.id.ss_btn_newphoto);
		loadFace();
		assertEquals(SKIN, snap(120, 160));
		// After a new photo the add-ons are gone: the note's spot is skin again and the corner is
		// the photo's blue.
		assertEquals(0xFF0000FF, activity.snapshotBitmap.getPixel(3, 3));
	}

	@Test
	public void restartAfterPolaroidModeShowsTheAlert()
	{
		loadFace();
		tap(R.id.ss_btn_polaroid);
		thumb(activity.polaroidPanel).performClick();
		// recreate restarts the activity while polaroid mode is on. Tapping the last content child
		// dismisses the new splash, after which the alert is expected.
		activity = controller.recreate().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		content.getChildAt(content.getChildCount() - 1).performClick();
		assertEquals("This app was terminated by your device unexpectedly...",
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
