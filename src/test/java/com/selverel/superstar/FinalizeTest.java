/*
 * Tests the finalize screen and its export path. The snapshot of the shown photo is taken, the
 * filter strip re-renders it into the export image, saving writes that image to a folder once, and
 * mailing hands the saved file to a chooser. The first test registers a mailto handler before
 * starting, and the second test, which registers none, expects the mail button gone.
 */
package com.selverel.superstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.selverel.maskparty.R;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class FinalizeTest extends AppTest
{
	@Test
	public void filteredSnapshotIsSavedAndMailed() throws Exception
	{
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = mail.activityInfo.name = "mail";
		// This must happen before start(): with no resolvable mailto handler, the second test
		// expects the mail button hidden.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
		start();
		loadFace();
		activity.finalizeButton.performClick();
		assertEquals(View.VISIBLE, activity.finalizeContainer.getVisibility());
		assertEquals(0xFFE8B898, activity.snapshotBitmap.getPixel(120, 160));
		ViewGroup strip = (ViewGroup) activity.filterScroll.getChildAt(0);
		// There is one strip entry per row of the GL view's filter table, and that table has 23
		// rows.
		assertEquals(23, strip.getChildCount());
		// Entry 0 applies no colour matrix, so the export stays pixel-equal to the snapshot. Entry
		// 3 has saturation 0, so its export must differ.
		strip.getChildAt(0).performClick();
		idle();
		assertTrue(activity.exportBitmap.sameAs(activity.snapshotBitmap));
		strip.getChildAt(3).performClick();
		idle();
		assertFalse(activity.exportBitmap.sameAs(activity.snapshotBitmap));
		activity.findViewById(R.id.ss_btn_save).performClick();
		File file = activity.savedFile;
		assertEquals("Glamlab", file.getParentFile().getName());
		assertTrue(file.getName().startsWith("MaskParty_"));
		assertTrue(BitmapFactory.decodeStream(new FileInputStream(file)).sameAs(activity.exportBitmap));
		// A second save writes nothing new and reports the name of the file already written.
		activity.findViewById(R.id.ss_btn_save).performClick();
		assertEquals("Already saved in Glamlab folder as " + file.getName(),
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		activity.findViewById(R.id.ss_btn_mail).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		activity.backButton.performClick();
		assertEquals(ScreenState.MAIN, activity.currentScreen);
	}

	@Test
	public void noMailAppHidesTheMailButton()
	{
		assertEquals(View.GONE, activity.findViewById(R.id.ss_btn_mail).getVisibility());
	}
}
