/*
 * Tests the crayon tool through the activity. It picks brush sizes in toolPanel, paints with
 * AddonTest.drag in image coordinates, toggles the eraser and reads the finalized snapshot.
 */
package com.selverel.superstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import com.selverel.maskparty.R;

import org.junit.Test;

public class CrayonTest extends AppTest
{
	static final int CRAYON = 0xFFE0218A, SKIN = 0xFFE8B898;

	void tap(int id)
	{
		activity.findViewById(id).performClick();
	}

	/**
	 * Child 1 of toolPanel is the size row, so indexes 0 to 2 click Small, Medium or Large.
	 */
	void brush(int size)
	{
		((ViewGroup) activity.toolPanel.getChildAt(1)).getChildAt(size).performClick();
	}

	int px(int x, int y)
	{
		return activity.snapshotBitmap.getPixel(x, y);
	}

	@Test
	public void brushSizesEraserAndStrokesInTheSnapshot()
	{
		loadFace();
		tap(R.id.ss_btn_adjdone);
		tap(R.id.ss_btn_crayons);
		assertEquals(View.VISIBLE, activity.toolPanel.getVisibility());
		brush(0);
		AddonTest.drag(activity, 60, 100, 180, 100);
		brush(2);
		AddonTest.drag(activity, 60, 200, 180, 200);
		tap(R.id.ss_btn_erase);
		AddonTest.drag(activity, 120, 80, 120, 220);
		activity.finalizeButton.performClick();
		// The small stroke at y 100 covers y 100 but not 105, while the large one at y 200 covers
		// both. The vertical erase along x 120 restores skin on both strokes.
		assertEquals(CRAYON, px(70, 100));
		assertEquals(SKIN, px(70, 105));
		assertEquals(CRAYON, px(70, 200));
		assertEquals(CRAYON, px(70, 205));
		assertEquals(SKIN, px(120, 100));
		assertEquals(SKIN, px(120, 200));
		assertEquals(CRAYON, px(170, 200));
	}

	@Test
	public void secondEraseTapDrawsAgainAndClosingDisablesErase()
	{
		loadFace();
		tap(R.id.ss_btn_adjdone);
		tap(R.id.ss_btn_crayons);
		tap(R.id.ss_btn_erase);
		// A second erase tap turns erasing off, so the next drag paints. Closing the panel then
		// disables the erase button.
		tap(R.id.ss_btn_erase);
		AddonTest.drag(activity, 60, 100, 180, 100);
		activity.toolPanel.getChildAt(0).performClick();
		assertEquals(View.GONE, activity.toolPanel.getVisibility());
		assertFalse(activity.findViewById(R.id.ss_btn_erase).isEnabled());
		activity.finalizeButton.performClick();
		assertEquals(CRAYON, px(120, 100));
	}
}
