/*
 * Base for the app's Robolectric tests, run with native graphics. Before each test it builds and
 * resumes MainActivity and taps the splash. Helpers drain the main looper, pick a gallery photo
 * and wait for the background model loader. Subclasses call loadFace to get the 240x320 synthetic
 * face through the same gallery path a user takes.
 */
package com.selverel.superstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Starts the app as a user does: the launcher activity, then a tap on the splash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest
{
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start()
	{
		// setup runs create, start and resume. The splash is the last child of the content view,
		// and clicking it removes it.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		content.getChildAt(content.getChildCount() - 1).performClick();
		idle();
	}

	void idle()
	{
		// Runs the tasks queued on the main looper, so posted work completes before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A photo: a skin-coloured face on blue. */
	static Bitmap facePhoto()
	{
		Bitmap photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		canvas.drawColor(Color.BLUE);
		Paint paint = new Paint();
		paint.setColor(0xFFE8B898);
		// The oval from (36,36) to (204,312) leaves a blue margin, so corner pixels such as (3,3)
		// stay blue.
		canvas.drawOval(36, 36, 204, 312, paint);
		return photo;
	}

	/** Taps the new-photo chooser's button with that text and returns the intent it started. */
	Intent tapChooser(String text)
	{
		LinearLayout buttons = (LinearLayout) ((FrameLayout) activity.newPhotoLayout).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); ++i)
		{
			// Every button whose text matches is clicked. If none matches, no activity is started
			// and the lookup below finds nothing to return.
			if (((Button) buttons.getChildAt(i)).getText().toString().equals(text))
				buttons.getChildAt(i).performClick();
		}
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** Chooses the PNG bytes through the gallery and waits for the face scan. */
	void choosePhoto(byte[] png)
	{
		Intent request = tapChooser("Choose from gallery");
		// A fresh nanoTime in the URI keeps each registered stream distinct across calls.
		Uri uri = Uri.parse("content://photos/" + System.nanoTime());
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
		// Delivers RESULT_OK with the URI to the request the chooser started, as a gallery app
		// would.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
		finishLoading();
	}

	void loadFace()
	{
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		facePhoto().compress(Bitmap.CompressFormat.PNG, 100, png);
		choosePhoto(png.toByteArray());
	}

	void finishLoading()
	{
		// The first idle lets the result handling start modelLoader. The join waits up to ten
		// seconds for it, and the second idle runs any work queued meanwhile.
		idle();
		try
		{
			if (activity.modelLoader != null)
				activity.modelLoader.join(10000);
		}
		catch (InterruptedException e)
		{
			// An interrupt fails the test instead of being swallowed.
			throw new AssertionError(e);
		}
		idle();
	}
}
