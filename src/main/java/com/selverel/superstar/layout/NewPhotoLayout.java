/*
 * Shows three stacked buttons centred on a dimmed backdrop; each starts an activity for result
 * under its own request code. The result comes back through onActivityResult. That method takes
 * the camera thumbnail, decodes the gallery image or looks up the picked model. On success it
 * moves to page 1, hiding the chooser, and tells the delegate. setActivity and setDelegate must be
 * called before a button is tapped or a result arrives.
 */
package com.selverel.superstar.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selverel.libs.activities.ModelPickerActivity;
import com.selverel.superstar.Application;
import com.selverel.superstar.MainActivity;
import com.selverel.superstar.model.SuperStarModel;

import java.io.InputStream;

/**
 * The new-photo chooser: take a photo with the camera app, pick one from the gallery, or pick a
 * model. Page 0 shows the chooser; any other page hides it. The chosen photo or model reaches the
 * delegate through the activity result, which the event bus hands on.
 */
public class NewPhotoLayout extends FrameLayout
{
	/**
	 * These codes let onActivityResult tell which button started the returning activity.
	 */
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_GALLERY = 2;
	static final int REQUEST_MODEL = 3;

	Activity activity;
	OnPhotoCallback delegate;
	int page;

	public NewPhotoLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(0xA0000000);
		// As a clickable view, the backdrop consumes touches, so they do not reach the views below
		// while the chooser shows.
		setClickable(true);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.VERTICAL);
		addButton(buttons, "Take a photo", new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA, "camera");
		addButton(buttons, "Choose from gallery", new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY, "gallery");
		// The model picker intent is built at click time, because it needs activity, which is
		// still unset in the constructor.
		addButton(buttons, "Pick a model", null, REQUEST_MODEL, "models");
		addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	void addButton(LinearLayout buttons, String text, final Intent intent, final int requestCode, final String description)
	{
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent request = intent != null ? intent : new Intent(activity, ModelPickerActivity.class);
				// Kept while the activity is open, so that a restore knows a result is coming.
				MainActivity.requestedActivity = description;
				activity.startActivityForResult(request, requestCode);
			}
		});
		buttons.addView(button);
	}

	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	public void setDelegate(OnPhotoCallback delegate)
	{
		this.delegate = delegate;
	}

	public void setPage(int page)
	{
		this.page = page;
		// Only page 0 is visible; GONE also frees the layout space.
		setVisibility(page == 0 ? VISIBLE : GONE);
	}

	/** Shows the chooser again. */
	public void clear()
	{
		setPage(0);
	}

	/** From the event bus: the camera's, gallery's or model picker's result. */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cleared before any check, so it is reset on every outcome, cancelled ones included.
		MainActivity.requestedActivity = "";
		if (resultCode != Activity.RESULT_OK || data == null)
			return;
		if (requestCode == REQUEST_MODEL)
		{
			int index = data.getIntExtra(ModelPickerActivity.EXTRA_INDEX, -1);
			// Source 1, also the default when the extra is missing, selects Application.models;
			// any other value selects Application.cachedModels.
			SuperStarModel[] models = data.getIntExtra(ModelPickerActivity.EXTRA_SOURCE, 1) == 1 ? Application.models : Application.cachedModels;
			// A missing list, an out-of-range index or a model without a bitmap is reported as a
			// null bitmap, and the chooser stays on page 0.
			if (models == null || index < 0 || index >= models.length || models[index].getBitmap() == null)
			{
				delegate.onBitmapChosen(this, null);
				return;
			}
			setPage(1);
			delegate.onModelChosen(this, models[index]);
		}
		else if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY)
		{
			Bitmap bitmap = requestCode == REQUEST_CAMERA ? cameraBitmap(data) : decode(data.getData());
			if (bitmap != null)
				setPage(1);
			// A null bitmap is still passed on, so the delegate learns the pick failed while the
			// chooser stays visible.
			delegate.onBitmapChosen(this, bitmap);
		}
	}

	static Bitmap cameraBitmap(Intent data)
	{
		// Without an output URI, the capture intent returns its image as a Bitmap extra named
		// data; anything else there gives null.
		Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
		return bitmap instanceof Bitmap ? (Bitmap) bitmap : null;
	}

	Bitmap decode(Uri uri)
	{
		if (uri == null)
			return null;
		try
		{
			InputStream in = getContext().getContentResolver().openInputStream(uri);
			try
			{
				// decodeStream yields null for data that is not an image; any exception, such as
				// an unreadable URI, is logged and also gives null.
				return BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			Log.w("NewPhotoLayout", "could not read " + uri, e);
			return null;
		}
	}
}
