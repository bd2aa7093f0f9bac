/*
 * Covers what happens after a photo is chosen. A readable face ends on the adjust screen with its
 * dot curves, and an unreadable one falls back to the chooser with an alert. Cancelling the scan
 * brings the chooser back. The model pollers keep the loading screen up while ModelState reports
 * not ready.
 */
package com.selverel.superstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.RectF;
import android.view.View;

import com.selverel.geometry.DotCurve;
import com.selverel.geometry.Vec2;
import com.selverel.libs.gl.ModelState;
import com.selverel.maskparty.R;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class NewPhotoTest extends AppTest
{
	@Test
	public void galleryPhotoEndsOnAdjustScreenWithDotsOverFace()
	{
		loadFace();
		assertEquals(ScreenState.ADJUST, activity.currentScreen);
		assertEquals(View.VISIBLE, activity.adjustContainer.getVisibility());
		assertEquals(View.GONE, activity.newPhotoLayout.getVisibility());
		// There are five curve groups holding 21 curves in all, and every dot must fall inside the
		// box from 36 to 204 by 36 to 312.
		assertEquals(5, activity.adjustDotView.getCurvesCount());
		int curves = 0;
		for (int i = 0; i < 5; ++i)
		{
			for (DotCurve c : activity.adjustDotView.getCurve(i))
			{
				++curves;
				for (Vec2 dot : c.dots)
					assertTrue(new RectF(36, 36, 204, 312).contains((float) dot.x, (float) dot.y));
			}
		}
		assertEquals(21, curves);
		assertEquals(View.VISIBLE, activity.finalizeButton.getVisibility());
		// This is the same dialog whose buttons ModelsTest uses to save or skip the model.
		assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
	}

	@Test
	public void unreadablePhotoShowsAlertAndFirstPage()
	{
		// No image decoder can read these three bytes.
		choosePhoto(new byte[] {1, 2, 3});
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		assertEquals("Failed to load the photo.", shadowOf(alert).getMessage().toString());
		assertEquals(View.VISIBLE, activity.newPhotoLayout.getVisibility());
		assertEquals(ScreenState.MAIN, activity.currentScreen);
	}

	@Test
	public void cancellingTheScanReturnsToTheChooser()
	{
		activity.newPhotoLayout.setPage(1);
		activity.scanDialog.show();
		activity.scanDialog.cancel();
		idle();
		assertEquals(View.VISIBLE, activity.newPhotoLayout.getVisibility());
	}

	@Test
	public void pollersWaitForAModelStillLoading()
	{
		loadFace();
		activity.findViewById(R.id.ss_btn_adjdone).performClick();
		activity.showLoadingText("Loading...");
		// While the state is not ready, running both pollers directly must leave the loading
		// layout shown and the screen on MAIN. Once the state is ready, idling the main looper
		// lets them finish and move to the adjust screen.
		ModelState.setReady(false);
		new ModelLoadingPoller(activity).run();
		new ModelLoadedPoller(activity).run();
		assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
		assertEquals(ScreenState.MAIN, activity.currentScreen);
		ModelState.setReady(true);
		idle();
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());
		assertEquals(ScreenState.ADJUST, activity.currentScreen);
	}
}
