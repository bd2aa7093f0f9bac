package com.selverel.superstar;

import com.selverel.superstar.model.SuperStarModel;

/** Prepares a model off the UI thread, then reports it loaded unless the scan was cancelled. */
class ModelLoadThread extends Thread
{
  final MainActivity a;
  SuperStarModel model;
  volatile boolean cancelled;

  ModelLoadThread (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void run()
  {
		model.prepare();
		a.runOnUiThread(new Runnable()
    {
			@Override
			public void run()
      {
				if (!cancelled)
        {
					a.onModelLoaded();
				}
			}
		});
	}
}
