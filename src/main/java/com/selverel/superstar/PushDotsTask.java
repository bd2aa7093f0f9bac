package com.selverel.superstar;

/** Re-renders the GL view with the model's pushed dots. */
class PushDotsTask implements Runnable
{
  final MainActivity a;

  PushDotsTask (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void run()
  {
		a.glView.updateDots();
	}
}
