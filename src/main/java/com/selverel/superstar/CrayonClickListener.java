package com.selverel.superstar;

import android.view.View;

import com.selverel.common.DialogHelper;
import com.selverel.superstar.layout.ScreenMode;

class CrayonClickListener implements View.OnClickListener
{
  final MainActivity a;

  CrayonClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v)
  {
		// A second click on the selected button only resets to main mode.
		if (v.isSelected())
    {
      a.resetToMainMode();
    } 
    else 
    {
      a.resetToMainMode();
      // Checked after the reset. Without enough memory the button stays unselected and only a hint
      // is shown.
      if (a.paintingLayout.hasMemory())
      {
        v.setSelected(true);
        a.glView.setSingleTouchPass(true);
        a.paintingLayout.setStealSingleTouch(true);
        a.toolPanel.setVisibility(View.VISIBLE);
        a.paintingLayout.setCurrentMode(ScreenMode.CRAYON);
        a.setToolMode(ToolMode.CRAYON);
        a.toolActive = true;
        a.logMenuSelection("crayons");
      } 
      else 
      {
        DialogHelper.showMessage("Sorry! Not enough memory to use this feature. Hint: try closing other apps.");
        a.logMenuSelection("crayons_na");
      }
    }
  }
}
