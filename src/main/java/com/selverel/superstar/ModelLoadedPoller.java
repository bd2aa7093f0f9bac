/*
 * Reposts itself until the model has loaded. It then sizes the painting layout and dot view to the
 * model bitmap, builds the dot curves, takes a snapshot and picks the next screen.
 */
package com.selverel.superstar;

import com.selverel.libs.gl.ModelState;

class ModelLoadedPoller implements Runnable
{
  final MainActivity activity;

  ModelLoadedPoller (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void run ()
  {
		// Posts itself again on the UI thread until the model is ready.
		if (ModelState.isReady())
    {
			int modelBmpWidth  = activity.glView.getModelBmpWidth();
			int modelBmpHeight = activity.glView.getModelBmpHeight();
			activity.paintingLayout.setImageSize(modelBmpWidth, modelBmpHeight);
			activity.setupDotCurves(activity.selectedModel);
			activity.adjustDotView.setSize(modelBmpWidth, modelBmpHeight);
			activity.adjustDotView.setScale(activity.glView.getScaleLoadedVsOriginal());
			activity.paintingLayout.onModelReady();
			activity.captureSnapshot();
			
			// A camera photo goes straight to the main screen, and any other photo goes to the
			// adjust screen.
			if (activity.photoFromCamera)
				activity.setScreen(ScreenState.MAIN);
			else
				activity.setScreen(ScreenState.ADJUST);
			
			if(activity.selectedModel.hasHair()) {
				// The chooser position is the hair index plus one.
				activity.hairChooser.select(activity.selectedModel.hairIndex() + 1);
				activity.glView.showHair(true);
			}
		}
		else
		{
			activity.glView.post(this);
		}
	}

}
