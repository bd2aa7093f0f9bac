package com.selverel.superstar;

import com.selverel.superstar.widget.TouchLimitedHSSV;

class PageChangeListener implements TouchLimitedHSSV.OnPageChangeListener
{
  final MainActivity a;

  PageChangeListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onPageChanged(TouchLimitedHSSV view, int page)
  {
		a.bubbleView.setCurrentBubble(page);
	}
}
