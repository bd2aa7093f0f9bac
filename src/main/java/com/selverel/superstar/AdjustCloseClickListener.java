package com.selverel.superstar;

import android.view.View;

class AdjustCloseClickListener implements View.OnClickListener
{
	final MainActivity a;

	AdjustCloseClickListener (MainActivity a)
	{
		this.a = a;
	}

	@Override
	public void onClick(View v)
	{
		// Closes the lips: the inner mouth curves are dropped before the dots are shown again.
		a.selectedModel.dotCurves.setEnabled(false);
		a.pushDotsToModel(false);
		a.setupDotCurves(a.selectedModel);
	}
}
