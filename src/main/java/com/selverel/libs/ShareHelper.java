/*
 * Starts a chooser to send one PNG file with a subject and text to another app.
 */
package com.selverel.libs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareHelper
{
	/** Sends the image with a subject and text through the chooser. */
	public static void shareImage(Activity activity, File file, String subject, String text)
	{
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/png");
		send.putExtra(Intent.EXTRA_SUBJECT, subject);
		send.putExtra(Intent.EXTRA_TEXT, text);
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		activity.startActivity(Intent.createChooser(send, subject));
	}
}
