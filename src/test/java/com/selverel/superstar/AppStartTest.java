/*
 * Checks the main screen right after the splash tap. The bottom scroller has six pages holding
 * fourteen clickable buttons in all, the new-photo chooser and table are shown, loading is hidden,
 * and the bubble row follows setPage. It also renders the whole window to
 * target/screenshot-main.png.
 */
package com.selverel.superstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class AppStartTest extends AppTest
{
	@Test
	public void splashTapBuildsMainScreen() throws Exception
	{
		assertEquals(ScreenState.MAIN, activity.currentScreen);
		assertEquals(View.VISIBLE, activity.mainContainer.getVisibility());
		assertEquals(6, activity.bottomScroll.getNumberOfPages());
		int buttons = 0;
		// Child 0 of the scroller is its row of pages. Each page is a LinearLayout whose clickable
		// children are counted.
		LinearLayout pages = (LinearLayout) activity.bottomScroll.getChildAt(0);
		for (int i = 0; i < pages.getChildCount(); ++i)
		{
			LinearLayout page = (LinearLayout) pages.getChildAt(i);
			for (int j = 0; j < page.getChildCount(); ++j)
				buttons += page.getChildAt(j).isClickable() ? 1 : 0;
		}
		assertEquals(14, buttons);
		assertEquals(View.VISIBLE, activity.newPhotoLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(com.selverel.maskparty.R.id.ss_iv_table).getVisibility());
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());

		activity.bottomScroll.setPage(2);
		// setPage reports the change to the page listener, which is expected to light bubble 2.
		assertEquals(2, activity.bubbleView.getCurrentBubble());

		System.out.println("screen: " + activity.currentScreen + ", new-photo chooser shown");
		View root = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the test run's working directory, and the check only requires a
		// non-empty file.
		File out = new File("target/screenshot-main.png");
		FileOutputStream stream = new FileOutputStream(out);
		shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		assertTrue(out.length() > 0);
	}
}
