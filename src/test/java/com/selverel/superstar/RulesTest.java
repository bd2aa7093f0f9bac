/*
 * Checks smaller rules used across the app: asset loading limits and failures, the touch limit of
 * the bottom row buttons, overlap of dot curves by bounding box, and argument checking in the
 * thumbnail panel builder.
 */
package com.selverel.superstar;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selverel.common.ImageUtils;
import com.selverel.geometry.DotCurve;
import com.selverel.geometry.Vec2;
import com.selverel.superstar.widget.TouchLimitedImageButton;

import java.io.IOException;

import org.junit.Test;

/** Rules under the jobs: asset loading, the bottom row's touch limit, curve overlap, panels. */
public class RulesTest extends AppTest
{
	@Test
	public void assetsLoadWithinMaxSizeAndMissingOnesFail() throws Exception
	{
		// The max size of 100 bounds both sides. A missing asset makes loadBitmap return null,
		// while loadAsset throws IOException for it.
		Bitmap big = ImageUtils.loadAsset("asset://models/anna/a.png", null, 100);
		assertTrue(big.getWidth() <= 100 && big.getHeight() <= 100);
		assertNull(ImageUtils.loadBitmap("asset://none.png"));
		try
		{
			ImageUtils.loadAsset("asset://none.png", null, 100);
			fail();
		}
		catch (IOException expected)
		{
		}
	}

	@Test
	public void bottomButtonsTakeTouchesOnlyAboveTheTable()
	{
		TouchLimitedImageButton b = (TouchLimitedImageButton) activity.findViewById(com.selverel.maskparty.R.id.ss_btn_gem);
		activity.bottomScroll.setPage(4);
		idle();
		long t = SystemClock.uptimeMillis();
		float low = b.getHeight() - 1;
		// A down on the button's last pixel row is refused, and one at y = 1 is taken. The
		// following up selects the button and shows the gem panel.
		assertFalse(b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, low, 0)));
		assertTrue(b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 1, 0)));
		b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 1, 0));
		idle();
		assertTrue(b.isSelected());
		assertEquals(View.VISIBLE, activity.gemPanel.getVisibility());
	}

	@Test
	public void curvesOverlapByTheirBounds()
	{
		DotCurve c = new DotCurve(new Vec2[] {new Vec2(0, 0), new Vec2(10, 10)});
		// The bounds (0,0)-(10,10) and (5,5)-(20,20) share an area. Against (11,0)-(20,20), the x
		// ranges 0..10 and 11..20 are disjoint, so there is no overlap.
		assertTrue(c.overlaps(new DotCurve(new Vec2[] {new Vec2(5, 5), new Vec2(20, 20)})));
		assertFalse(c.overlaps(new DotCurve(new Vec2[] {new Vec2(11, 0), new Vec2(20, 20)})));
	}

	@Test(expected = IllegalArgumentException.class)
	public void thumbnailPanelRejectsNegativeSize()
	{
		// The negative size argument must be rejected with IllegalArgumentException.
		activity.createThumbnailPanel("asset://addons/gems", -1, 10, new ThumbPadding(0, 0, 0, 0), null);
	}
}
