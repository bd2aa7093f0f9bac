package com.selverel.superstar;

import android.view.View;

class EraseClickListener implements View.OnClickListener
{
	final MainActivity a;

	EraseClickListener (MainActivity a)
	{
		this.a = a;
	}

	@Override
	public void onClick(View v)
	{
		// Each click toggles the eraser.
		v.setSelected(!v.isSelected());
		a.toolPanel.setIsEraser(v.isSelected());
	}
}
