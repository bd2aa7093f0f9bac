package com.selverel.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service: no ad is fetched; the banner container gets a plain placeholder.
 */
public class AdHelper
{
	public static void loadBanner(Activity activity, int containerId)
	{
		ViewGroup container = activity.findViewById(containerId);
		if (container == null)
			return;
		TextView placeholder = new TextView(activity);
		placeholder.setText("Ad " + ModelBootstrap.config().adUnitId);
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(0xFF333333);
		placeholder.setGravity(Gravity.CENTER);
		container.removeAllViews();
		container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dp(32)));
	}
}
