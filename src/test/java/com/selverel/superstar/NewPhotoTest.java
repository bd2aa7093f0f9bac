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
		assertEquals(ScreenState.ADJUST, a.currentScreen);
		assertEquals(View.VISIBLE, a.adjustContainer.getVisibility());
		assertEquals(View.GONE, a.newPhotoLayout.getVisibility());
		assertEquals(5, a.adjustDotView.getCurvesCount());
		int curves = 0;
		for (int i = 0; i < 5; ++i)
		{
			for (DotCurve c : a.adjustDotView.getCurve(i))
			{
				++curves;
				for (Vec2 dot : c.dots)
					assertTrue(new RectF(36, 36, 204, 312).contains((float) dot.x, (float) dot.y));
			}
		}
		assertEquals(21, curves);
		assertEquals(View.VISIBLE, a.finalizeButton.getVisibility());
		assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
	}

	@Test
	public void unreadablePhotoShowsAlertAndFirstPage()
	{
		choosePhoto(new byte[] {1, 2, 3});
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		assertEquals("Failed to load the photo.", shadowOf(alert).getMessage().toString());
		assertEquals(View.VISIBLE, a.newPhotoLayout.getVisibility());
		assertEquals(ScreenState.MAIN, a.currentScreen);
	}

	@Test
	public void cancellingTheScanReturnsToTheChooser()
	{
		a.newPhotoLayout.setPage(1);
		a.scanDialog.show();
		a.scanDialog.cancel();
		idle();
		assertEquals(View.VISIBLE, a.newPhotoLayout.getVisibility());
	}

	@Test
	public void pollersWaitForAModelStillLoading()
	{
		loadFace();
		a.findViewById(R.id.ss_btn_adjdone).performClick();
		a.showLoadingText("Loading...");
		ModelState.setReady(false);
		new ModelLoadingPoller(a).run();
		new ModelLoadedPoller(a).run();
		assertEquals(View.VISIBLE, a.loadingLayout.getVisibility());
		assertEquals(ScreenState.MAIN, a.currentScreen);
		ModelState.setReady(true);
		idle();
		assertEquals(View.GONE, a.loadingLayout.getVisibility());
		assertEquals(ScreenState.ADJUST, a.currentScreen);
	}
}
