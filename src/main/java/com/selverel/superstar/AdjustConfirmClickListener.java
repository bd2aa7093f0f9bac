package com.selverel.superstar;

import android.view.View;

import com.selverel.geometry.DotCurve;

class AdjustConfirmClickListener implements View.OnClickListener
{
  final MainActivity a;

  AdjustConfirmClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v)
  {
		a.selectedModel.dotCurves.setEnabled(true);
		DotCurve[] c = a.selectedModel.dotCurves.getCurves();
		
		// Needs at least three curves. The adjustment applies only when curve 0 overlaps curve 2.
		if (c[0].overlaps(c[2]))
    {
			a.selectedModel.applyAdjust();
		}
		
		a.pushDotsToModel(false);
		a.setupDotCurves(a.selectedModel);
	}
}
