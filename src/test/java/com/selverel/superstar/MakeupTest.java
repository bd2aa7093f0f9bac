/*
 * Checks that lipstick changes only pixels near the lip curves and that blush applied afterwards
 * leaves those pixels as they were. It then checks that pressing the blush button again closes the
 * chooser without altering the image. pick() opens a makeup chooser, applies its first item and
 * waits until loading is hidden.
 */
package com.selverel.superstar;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.selverel.maskparty.R;

import org.junit.Test;

public class MakeupTest extends AppTest
{
	Bitmap shown()
	{
		Bitmap b = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		activity.glView.getOpenGLDisplayedImage(b);
		return b;
	}

	void pick(int button)
	{
		activity.findViewById(button).performClick();
		assertEquals(View.VISIBLE, activity.makeupChooser.getVisibility());
		activity.makeupChooser.itemGrid.getChildAt(0).performClick();
		idle();
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());
	}

	@Test
	public void lipstickPaintsOnlyTheLipsAndStaysUnderBlush()
	{
		loadFace();
		activity.findViewById(R.id.ss_btn_adjdone).performClick();
		idle();
		Bitmap before = shown();
		pick(R.id.ss_btn_lipstick);
		Bitmap lips = shown();
		// Curves 14 and 15 outline the lips. Insetting by -2 widens their joint box by 2 pixels on
		// each side, leaving room for antialiased edges.
		RectF r = new RectF(activity.selectedModel.dotCurves.getCurves()[14].bounds());
		r.union(activity.selectedModel.dotCurves.getCurves()[15].bounds());
		r.inset(-2, -2);
		int changed = 0;
		for (int y = 0; y < 320; ++y)
			for (int x = 0; x < 240; ++x)
				if (lips.getPixel(x, y) != before.getPixel(x, y))
				{
					assertTrue(x + "," + y, r.contains(x, y));
					++changed;
				}
		assertTrue(changed > 50);
		pick(R.id.ss_btn_blush);
		Bitmap blush = shown();
		assertFalse(blush.sameAs(lips));
		// Each pixel that lipstick changed must keep its lipstick colour under blush, because
		// lipstick comes after blush in the paint order.
		for (int y = 0; y < 320; ++y)
			for (int x = 0; x < 240; ++x)
				if (lips.getPixel(x, y) != before.getPixel(x, y))
					assertEquals(lips.getPixel(x, y), blush.getPixel(x, y));
		View b = activity.findViewById(R.id.ss_btn_blush);
		// Pressing the active tool's button again deselects it and leaves the composed image
		// untouched.
		b.performClick();
		assertFalse(b.isSelected());
		assertFalse(activity.toolActive);
		assertEquals(View.GONE, activity.makeupChooser.getVisibility());
		assertTrue(shown().sameAs(blush));
	}
}
