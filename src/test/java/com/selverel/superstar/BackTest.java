/*
 * Tests back-button handling and lifecycle events. Rec is registered on activity.eventBus and
 * records each callback by name, so the tests compare the exact order of events the activity sends
 * to the bus.
 */
package com.selverel.superstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.selverel.maskparty.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BackTest extends AppTest
{
	public static class Rec
	{
		final List<String> got = new ArrayList<String>();
		public void onStart() { got.add("start"); }
		public void onResume() { got.add("resume"); }
		public void onPausePre() { got.add("pre"); }
		public void onPause() { got.add("pause"); }
		public void onStop() { got.add("stop"); }
		public void onDestroy() { got.add("destroy"); }
		public void onBackPressed() { got.add("back"); }
		/**
		 * Records request and result codes, so a cancelled gallery request shows as "result 2 0".
		 */
		public void onActivityResult(int request, int result, Intent data) { got.add("result " + request + " " + result); }
	}

	Rec rec = new Rec();

	@Test
	public void backIgnoredWhileLoadingThenClosesToolThenLeavesFinalizeThenAsksExit()
	{
		loadFace();
		activity.eventBus.register(rec);
		activity.findViewById(R.id.ss_btn_adjdone).performClick();
		idle();
		activity.findViewById(R.id.ss_btn_lipstick).performClick();
		activity.makeupChooser.itemGrid.getChildAt(0).performClick();
		// Back pressed before the looper runs leaves the chooser open. After idle, the second back
		// closes it and clears toolActive.
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.makeupChooser.getVisibility());
		idle();
		activity.onBackPressed();
		assertEquals(View.GONE, activity.makeupChooser.getVisibility());
		assertFalse(activity.toolActive);
		activity.finalizeButton.performClick();
		// After finalize, back returns to MAIN without reaching the bus. Only the next back is
		// sent as "back" and raises the exit dialog.
		activity.onBackPressed();
		assertEquals(ScreenState.MAIN, activity.currentScreen);
		assertTrue(rec.got.isEmpty());
		activity.onBackPressed();
		assertEquals("[back]", rec.got.toString());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(exit).getMessage().toString());
		// Confirming exit finishes the activity once the looper runs.
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesBusAndBackWaitsForAnalyticsSession()
	{
		activity.eventBus.register(rec);
		Intent request = tapChooser("Choose from gallery");
		controller.pause().stop();
		// With the activity stopped, back shows no dialog.
		activity.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		// The expected list has the gallery result arriving after stop and before start, and each
		// pause preceded by pre.
		controller.restart().resume().pause().stop().destroy();
		assertEquals("[pre, pause, stop, result 2 0, start, resume, pre, pause, stop, destroy]", rec.got.toString());
	}
}
