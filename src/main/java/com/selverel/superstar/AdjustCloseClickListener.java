package com.selverel.superstar;

import android.view.View;

class AdjustCloseClickListener implements View.OnClickListener
{
	final MainActivity activity;

	AdjustCloseClickListener (MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Closes the lips: the inner mouth curves are dropped before the dots are shown again.
		activity.selectedModel.dotCurves.setEnabled(false);
		activity.pushDotsToModel(false);
		activity.setupDotCurves(activity.selectedModel);
	}
}
