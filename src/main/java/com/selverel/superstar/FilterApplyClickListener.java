package com.selverel.superstar;

import android.util.Log;
import android.view.View;

class FilterApplyClickListener implements View.OnClickListener
{
	final MainActivity a;
	final int filterType;

	FilterApplyClickListener(MainActivity a, int type)
	{
		filterType = type;
		this.a = a;
	}

	@Override
	public void onClick(View v)
	{
		/* Apply the filter on the final image. */
		if ((a.snapshotBitmap == null) || (a.snapshotBitmap.isRecycled()) ||
			(a.exportBitmap == null) || (a.exportBitmap.isRecycled()))
		{
			// If either snapshot bitmap is missing or recycled, nothing is applied and only a
			// warning is logged.
			Log.w("SuperStar MainActivity", "BAD STATE!. mRefFinalBitmap is null.");
		}
		else
		{
			a.showLoadingText("Applying filter...");
			// Cleared so the next export saves again instead of sharing the previous file.
			a.savedFile = null;
			a.finalImage.clear();
			a.glView.applyFilter(a.snapshotBitmap, a.exportBitmap, filterType);
		}
	}
}
