package com.selverel.superstar;

/** Re-renders the GL view with the model's pushed dots. */
class PushDotsTask implements Runnable
{
  final MainActivity activity;

  PushDotsTask (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void run()
  {
		activity.glView.updateDots();
	}
}
