package com.selverel.superstar;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener
{
  final MainActivity a;

  MainMenuClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v)
  {
		a.setScreen(ScreenState.MAIN);
		a.pushDotsToModel(true);

		if(a.saveModelPending)
    {
			a.selectedModel.resetModel();
			// Makes the next getModelFileUrls call rebuild the model file URLs.
			Application.modelsStale = true;
			a.saveModelPending = false;
		}
	}
}
