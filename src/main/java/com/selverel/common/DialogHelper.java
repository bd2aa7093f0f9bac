/*
 * Shows alert dialogs: a plain message with OK, a yes/no confirm, and an exit confirm. showMessage
 * finds its activity through ActivityUtils, while the other methods take one from the caller.
 */
package com.selverel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.selverel.libs.activities.ActivityUtils;

public class DialogHelper
{
	/** Shows the message on the current activity. */
	public static void showMessage(String message)
	{
		Activity current = ActivityUtils.current();
		// With no tracked activity the message is dropped and nothing is shown.
		if (current != null)
			showAlert(current, message);
	}

	public static void showAlert(Activity activity, String message)
	{
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
	}

	/**
	 * The negative button has no listener, so it only dismisses the dialog; the shown dialog is
	 * returned so the caller can dismiss it.
	 */
	public static Dialog showConfirm(Activity activity, String message, String yes, String no, DialogInterface.OnClickListener yesListener)
	{
		return new AlertDialog.Builder(activity).setMessage(message)
			.setPositiveButton(yes, yesListener).setNegativeButton(no, null).show();
	}

	/** Yes finishes the activity. */
	public static void showExitConfirm(final Activity activity)
	{
		showConfirm(activity, "Do you want to exit?", "Yes", "No", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				activity.finish();
			}
		});
	}
}
