/*
 * Switches the painting layout into polaroid mode on each click, passing true every time.
 */
package com.selverel.superstar;

import android.view.View;

class PolaroidBgClickListener implements View.OnClickListener
{
	final MainActivity activity;

	PolaroidBgClickListener (MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.paintingLayout.setPolaroidMode(true);
	}
}
