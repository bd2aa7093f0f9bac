package com.selverel.superstar;

import com.selverel.superstar.model.SuperStarModel;

/** Prepares a model off the UI thread, then reports it loaded unless the scan was cancelled. */
class ModelLoadThread extends Thread
{
  final MainActivity activity;
  SuperStarModel model;
  volatile boolean cancelled;

  ModelLoadThread (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void run()
  {
		model.prepare();
		activity.runOnUiThread(new Runnable()
    {
			@Override
			public void run()
      {
				if (!cancelled)
        {
					activity.onModelLoaded();
				}
			}
		});
	}
}
