package com.selverel.superstar;

import android.view.View;
import android.widget.TextView;

import com.selverel.libs.gl.ModelState;
import com.selverel.maskparty.R;

class ModelLoadingPoller implements Runnable
{
  final MainActivity a;

  ModelLoadingPoller (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void run ()
  {
		// Posts itself again on the UI thread until the model is ready, then hides the loading
		// layout.
		if (ModelState.isReady())
    {
			a.loadingLayout.setVisibility(View.GONE);
			((TextView) (a.loadingLayout.findViewById(R.id.ss_loading_text))).setText("");
		}
    else
    {
			a.glView.post(this);
		}
	}
}
