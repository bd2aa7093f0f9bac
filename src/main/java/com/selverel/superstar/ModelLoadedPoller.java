package com.selverel.superstar;

import com.selverel.libs.gl.ModelState;

class ModelLoadedPoller implements Runnable
{
  final MainActivity a;

  ModelLoadedPoller (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void run ()
  {
		// Posts itself again on the UI thread until the model is ready.
		if (ModelState.isReady())
    {
			// Sizes are passed on before the screen changes. Camera photos go straight to MAIN,
			// others to ADJUST.
			int modelBmpWidth  = a.glView.getModelBmpWidth();
			int modelBmpHeight = a.glView.getModelBmpHeight();
			a.paintingLayout.setImageSize(modelBmpWidth, modelBmpHeight);
			a.setupDotCurves(a.selectedModel);
			a.adjustDotView.setSize(modelBmpWidth, modelBmpHeight);
			a.adjustDotView.setScale(a.glView.getScaleLoadedVsOriginal());
			a.paintingLayout.onModelReady();
			a.captureSnapshot();
			
			if (a.photoFromCamera)
				a.setScreen(ScreenState.MAIN);
			else
				a.setScreen(ScreenState.ADJUST);
			
			if(a.selectedModel.hasHair()) {
				a.hairChooser.select(a.selectedModel.hairIndex() + 1);
				a.glView.showHair(true);
			}
		}
		else
		{
			a.glView.post(this);
		}
	}

}
