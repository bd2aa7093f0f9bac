/*
 * Runs the chosen filter on the GL view, from the snapshot bitmap into the export bitmap.
 */
package com.selverel.superstar;

import android.util.Log;
import android.view.View;

class FilterApplyClickListener implements View.OnClickListener
{
	final MainActivity activity;
	final int filterType;

	FilterApplyClickListener(MainActivity activity, int type)
	{
		filterType = type;
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		/* Apply the filter on the final image. */
		if ((activity.snapshotBitmap == null) || (activity.snapshotBitmap.isRecycled()) ||
			(activity.exportBitmap == null) || (activity.exportBitmap.isRecycled()))
		{
			// Reached when either bitmap is missing or recycled, as after a snapshot that ran out
			// of memory; nothing is applied.
			Log.w("SuperStar MainActivity", "BAD STATE!. mRefFinalBitmap is null.");
		}
		else
		{
			activity.showLoadingText("Applying filter...");
			// Clearing savedFile makes the next export save the filtered image before sharing it.
			activity.savedFile = null;
			activity.finalImage.clear();
			activity.glView.applyFilter(activity.snapshotBitmap, activity.exportBitmap, filterType);
		}
	}
}
