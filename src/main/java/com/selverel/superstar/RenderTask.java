package com.selverel.superstar;

/** Hands the latest camera frame to the GL view; one instance is reused for every frame. */
class RenderTask implements Runnable
{
  final MainActivity activity;
  byte[] data;
  int width, height;

  RenderTask (MainActivity activity)
  {
    this.activity = activity;
  }

	void reset()
  {
		data = null;
		width = 0;
		height = 0;
	}

	/** Hook called after the task is posted; the software renderer needs no preparation. */
	void prepare()
  {
	}

	@Override
	public void run()
  {
		if (data != null)
    {
			activity.glView.setCameraFrame(data, width, height);
		}
	}
}
