/*
 * Tests hair colouring through the rotating colour wheel. Each test loads a face, confirms the
 * adjust screen and applies the first hair style, then drives the wheel with synthetic touches
 * placed by touch(). shot() scales whatever the GL view displays into a 240x320 bitmap, and the
 * tests compare those images.
 */
package com.selverel.superstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selverel.haircolor.HairColor;
import com.selverel.maskparty.R;

import java.time.Duration;

import org.junit.Test;

public class HairTest extends AppTest
{
	Bitmap shot()
	{
		Bitmap b = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		activity.glView.getOpenGLDisplayedImage(b);
		return b;
	}

	/** Touches the wheel at angle t (PI..1.5 PI) from its bottom-right origin, 0.6 of its size out. */
	void touch(View w, int action, double t)
	{
		// The wheel's origin is its bottom-right corner (s, s). Angles from PI to 1.5 PI give a
		// negative cosine and sine, so the point lands up and left of the corner. For s = 100, d =
		// 60 and t = 1.25, the point is about (57.6, 57.6).
		float s = w.getWidth(), d = s * 0.6f;
		w.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				(float) (s + d * Math.cos(t * Math.PI)), (float) (s + d * Math.sin(t * Math.PI)), 0));
	}

	void newPhoto()
	{
		loadFace();
		activity.findViewById(R.id.ss_btn_adjdone).performClick();
		idle();
	}

	@Test
	public void hairTakesTheWheelColourUnderTheFingerAndNewSessionRemovesIt()
	{
		newPhoto();
		Bitmap bare = shot();
		activity.findViewById(R.id.ss_btn_hairbrush).performClick();
		((ViewGroup) activity.findViewById(R.id.ss_ll_hair)).getChildAt(0).performClick();
		idle();
		Bitmap hair = shot();
		assertFalse(hair.sameAs(bare));
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());

		View wheel = activity.hairChooser.getChildAt(0);
		// Dragging from 1.45 to 1.05 PI turns the wheel by -0.4 PI, and the later tap's item index
		// depends on that turn.
		touch(wheel, MotionEvent.ACTION_DOWN, 1.45);
		touch(wheel, MotionEvent.ACTION_MOVE, 1.25);
		touch(wheel, MotionEvent.ACTION_MOVE, 1.05);
		touch(wheel, MotionEvent.ACTION_UP, 1.05);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// Rotation is now -0.4 PI, so 1.25 PI is item floor((1.25 + 0.4 - 1) / 0.2) = 3 (unturned: 1).
		touch(wheel, MotionEvent.ACTION_DOWN, 1.25);
		touch(wheel, MotionEvent.ACTION_UP, 1.25);
		idle();
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());
		int h = hair.getPixel(120, 30), c = shot().getPixel(120, 30), red = HairColor.all()[3].color;
		assertNotEquals(bare.getPixel(120, 30), h);
		// Shifts 0, 8 and 16 select blue, green and red. The colour is tinted over the hair at
		// alpha 0x99, which is 0.6 of 255. So each channel should be 0.4 of the plain-hair value
		// plus 0.6 of the colour, within 3 to allow for rounding.
		for (int s = 0; s <= 16; s += 8)
			assertEquals(0.4 * (h >> s & 255) + 0.6 * (red >> s & 255), c >> s & 255, 3);

		// A new photo must drop both the style and the colour, giving the bare image back.
		newPhoto();
		assertTrue(shot().sameAs(bare));
	}

	@Test
	public void aTapAfterACancelledTouchPicksItsColour()
	{
		newPhoto();
		activity.findViewById(R.id.ss_btn_hairbrush).performClick();
		((ViewGroup) activity.findViewById(R.id.ss_ll_hair)).getChildAt(0).performClick();
		idle();
		View wheel = activity.hairChooser.getChildAt(0);
		touch(wheel, MotionEvent.ACTION_DOWN, 1.45);
		// The cancel ends the first gesture, so the next down/up is a plain tap. The loading
		// layout is visible right afterwards, before any idling, which shows that a colour pick
		// started.
		touch(wheel, MotionEvent.ACTION_CANCEL, 1.45);
		touch(wheel, MotionEvent.ACTION_DOWN, 1.25);
		touch(wheel, MotionEvent.ACTION_UP, 1.25);
		assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
	}
}
