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
	static float[] drag(MainActivity a, Vec2 dot, float dx, float dy)
	{
		float[] p = {(float) dot.x, (float) dot.y};
		a.overlayController.getMatrix().mapPoints(p);
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; ++i)
		{
			MotionEvent e = MotionEvent.obtain(0, i, actions[i], p[0] + (i > 0 ? dx : 0), p[1] + (i > 0 ? dy : 0), 0);
			a.adjustDotView.dispatchTouchEvent(e);
			e.recycle();
		}
		return new float[] {p[0] + dx, p[1] + dy};
	}

	@Test
	public void draggedDotReachesModelAfterLipToggles()
	{
		loadFace();
		float[] to = drag(a, a.adjustDotView.getCurve(4)[6].dots[0], 20, 30);
		Bitmap shot = Bitmap.createBitmap(a.adjustDotView.getWidth(), a.adjustDotView.getHeight(), Bitmap.Config.ARGB_8888);
		a.adjustDotView.draw(new Canvas(shot));
		assertEquals(0xFFFFFFFF, shot.getPixel((int) to[0], (int) to[1]));

		a.findViewById(R.id.ss_btn_adjopen).performClick();
		assertEquals(6, a.adjustDotView.getCurvesCount());
		assertEquals(4, a.adjustDotView.getCurve(5).length);
		a.findViewById(R.id.ss_btn_adjclose).performClick();
		assertEquals(5, a.adjustDotView.getCurvesCount());

		a.findViewById(R.id.ss_btn_adjdone).performClick();
		idle();
		assertEquals(ScreenState.MAIN, a.currentScreen);
		Matrix inverse = new Matrix();
		a.overlayController.getMatrix().invert(inverse);
		inverse.mapPoints(to);
		Vec2 moved = a.selectedModel.dotCurves.getCurves()[20].dots[0];
		assertEquals(to[0], moved.x, 0.01);
		assertEquals(to[1], moved.y, 0.01);
	}

	@Test
	public void openLipLiftsShadowDraggedOntoLashLine()
	{
		loadFace();
		drag(a, a.adjustDotView.getCurve(0)[2].dots[2], 0, 10);
		a.findViewById(R.id.ss_btn_adjopen).performClick();
		DotCurve[] eye = a.adjustDotView.getCurve(0);
		assertTrue(eye[2].bounds().bottom < eye[0].bounds().top);
	}
}
