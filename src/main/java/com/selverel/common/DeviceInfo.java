/*
 * Static queries for screen size and density, API level, active network, camera count and mail
 * handlers. dp() converts through the system display density.
 */
package com.selverel.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

/** Facts about the device: screen, API level, network, camera and mail. */
public class DeviceInfo
{
	public static int screenWidth()
	{
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int screenHeight()
	{
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static float screenDensity()
	{
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static int dp(int dp)
	{
		// Rounds to whole pixels: at density 1.5, dp(3) is 4.5 and gives 5; at density 2, dp(24)
		// gives 48.
		return Math.round(dp * screenDensity());
	}

	public static int sdkLevel()
	{
		return Build.VERSION.SDK_INT;
	}

	public static boolean hasNetwork(Context c)
	{
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as no network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean hasCamera()
	{
		return Camera.getNumberOfCameras() > 0;
	}

	/** Whether an app answers a mail sent to a mailto: address. */
	public static boolean hasMailApp()
	{
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		// Uses the context stored by ModelBootstrap.init, so that must have run first; true when
		// at least one activity resolves the mailto: intent.
		return !ModelBootstrap.context().getPackageManager().queryIntentActivities(mail, 0).isEmpty();
	}
}
