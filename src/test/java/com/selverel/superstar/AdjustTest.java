/*
 * Robolectric tests for the dot-adjust screen. They drag template dots on adjustDotView and toggle
 * the open-lip curves. They check that a moved dot reaches the selected model's curves in image
 * coordinates, and that opening the lips lifts an eye shadow dragged onto its lash line above it.
 */
package com.selverel.superstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.selverel.geometry.DotCurve;
import com.selverel.geometry.Vec2;
import com.selverel.maskparty.R;

import org.junit.Test;

public class AdjustTest extends AppTest
{
	/** Drags the dot by (dx, dy) screen pixels; returns its new screen place. */
	static float[] drag(MainActivity activity, Vec2 dot, float dx, float dy)
	{
		// Converts the dot from image to screen coordinates. DOWN lands on the dot, and MOVE and
		// UP are offset by (dx, dy), with event times 0, 1 and 2.
		float[] p = {(float) dot.x, (float) dot.y};
		activity.overlayController.getMatrix().mapPoints(p);
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; ++i)
		{
			MotionEvent e = MotionEvent.obtain(0, i, actions[i], p[0] + (i > 0 ? dx : 0), p[1] + (i > 0 ? dy : 0), 0);
			activity.adjustDotView.dispatchTouchEvent(e);
			e.recycle();
		}
		return new float[] {p[0] + dx, p[1] + dy};
	}

	@Test
	public void draggedDotReachesModelAfterLipToggles()
	{
		loadFace();
		float[] to = drag(activity, activity.adjustDotView.getCurve(4)[6].dots[0], 20, 30);
		Bitmap shot = Bitmap.createBitmap(activity.adjustDotView.getWidth(), activity.adjustDotView.getHeight(), Bitmap.Config.ARGB_8888);
		activity.adjustDotView.draw(new Canvas(shot));
		// The dragged dot is drawn white at its new screen place.
		assertEquals(0xFFFFFFFF, shot.getPixel((int) to[0], (int) to[1]));

		activity.findViewById(R.id.ss_btn_adjopen).performClick();
		// Opening the lips adds a sixth curve group whose entry 5 holds four curves, and closing
		// drops the count back to five.
		assertEquals(6, activity.adjustDotView.getCurvesCount());
		assertEquals(4, activity.adjustDotView.getCurve(5).length);
		activity.findViewById(R.id.ss_btn_adjclose).performClick();
		assertEquals(5, activity.adjustDotView.getCurvesCount());

		activity.findViewById(R.id.ss_btn_adjdone).performClick();
		idle();
		assertEquals(ScreenState.MAIN, activity.currentScreen);
		// Inverting the overlay matrix turns the screen target back into image coordinates for
		// comparing with the model.
		Matrix inverse = new Matrix();
		activity.overlayController.getMatrix().invert(inverse);
		inverse.mapPoints(to);
		// The test expects dot 0 of group 4, curve 6 to be stored as model curve 20.
		Vec2 moved = activity.selectedModel.dotCurves.getCurves()[20].dots[0];
		assertEquals(to[0], moved.x, 0.01);
		assertEquals(to[1], moved.y, 0.01);
	}

	@Test
	public void openLipLiftsShadowDraggedOntoLashLine()
	{
		loadFace();
		// Pushes dot 2 of the left shadow curve 10 screen pixels down onto the lash line before
		// the lips are opened.
		drag(activity, activity.adjustDotView.getCurve(0)[2].dots[2], 0, 10);
		activity.findViewById(R.id.ss_btn_adjopen).performClick();
		DotCurve[] eye = activity.adjustDotView.getCurve(0);
		assertTrue(eye[2].bounds().bottom < eye[0].bounds().top);
	}
}
