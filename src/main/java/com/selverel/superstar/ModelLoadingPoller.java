package com.selverel.superstar;

import android.view.View;
import android.widget.TextView;

import com.selverel.libs.gl.ModelState;
import com.selverel.maskparty.R;

class ModelLoadingPoller implements Runnable
{
  final MainActivity activity;

  ModelLoadingPoller (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void run ()
  {
		// Posts itself again on the UI thread until the model is ready, then hides the loading
		// layout.
		if (ModelState.isReady())
    {
			activity.loadingLayout.setVisibility(View.GONE);
			((TextView) activity.loadingLayout.findViewById(R.id.ss_loading_text)).setText("");
		}
    else
    {
			activity.glView.post(this);
		}
	}
}
