package com.selverel.superstar;

import android.view.View;

import com.selverel.superstar.layout.ScreenMode;

class SunglassesClickListener implements View.OnClickListener
{
	final MainActivity a;

	SunglassesClickListener (MainActivity a)
	{
		this.a = a;
	}

	@Override
	public void onClick(View v)
	{
		// A second click on the selected button only resets. Otherwise the reset runs before the
		// panel is shown.
		if (v.isSelected())
		{
			a.resetToMainMode();
		}
		else
		{
			a.resetToMainMode();
			v.setSelected(true);
			a.maskPanel.setVisibility(View.VISIBLE);
			a.paintingLayout.setCurrentMode(ScreenMode.ADDON);
			a.toolActive = true;
			a.logMenuSelection("sunglasses");
		}
	}
}
