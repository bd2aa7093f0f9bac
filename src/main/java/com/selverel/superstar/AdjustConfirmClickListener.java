/*
 * Confirms the dot adjustment by enabling the dot curves, applying the adjustment only when the
 * first curve overlaps the third, and then pushing the dots and rebuilding the curves.
 */
package com.selverel.superstar;

import android.view.View;

import com.selverel.geometry.DotCurve;

class AdjustConfirmClickListener implements View.OnClickListener
{
  final MainActivity activity;

  AdjustConfirmClickListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick(View v)
  {
		activity.selectedModel.dotCurves.setEnabled(true);
		DotCurve[] c = activity.selectedModel.dotCurves.getCurves();
		
		// This needs at least three curves in the array.
		if (c[0].overlaps(c[2]))
    {
			activity.selectedModel.applyAdjust();
		}
		
		activity.pushDotsToModel(false);
		activity.setupDotCurves(activity.selectedModel);
	}
}
