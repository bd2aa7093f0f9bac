/*
 * Toggles the tool panel's eraser from a button's selected state.
 */
package com.selverel.superstar;

import android.view.View;

class EraseClickListener implements View.OnClickListener
{
	final MainActivity activity;

	EraseClickListener (MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Each click toggles the eraser.
		v.setSelected(!v.isSelected());
		// Selection is read after the flip, so the panel and the button agree.
		activity.toolPanel.setIsEraser(v.isSelected());
	}
}
