/*
 * Returns to the main screen with the dots pushed, and saves a pending model change, marking the
 * model list stale so its file URLs are rebuilt.
 */
package com.selverel.superstar;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener
{
  final MainActivity activity;

  MainMenuClickListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick(View v)
  {
		activity.setScreen(ScreenState.MAIN);
		activity.pushDotsToModel(true);

		if(activity.saveModelPending)
    {
			activity.selectedModel.save();
			Application.modelsStale = true;
			activity.saveModelPending = false;
		}
	}
}
