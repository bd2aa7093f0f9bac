package com.selverel.superstar;

import android.view.View;

class PolaroidBgClickListener implements View.OnClickListener
{
	final MainActivity a;

	PolaroidBgClickListener (MainActivity a)
	{
		this.a = a;
	}

	@Override
	public void onClick(View v)
	{
		a.paintingLayout.setPolaroidMode(true);
	}
}
