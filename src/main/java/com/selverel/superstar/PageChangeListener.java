/*
 * Forwards each TouchLimitedHSSV page change to the bubble view, selecting the bubble whose index
 * equals the page.
 */
package com.selverel.superstar;

import com.selverel.superstar.widget.TouchLimitedHSSV;

class PageChangeListener implements TouchLimitedHSSV.OnPageChangeListener
{
  final MainActivity activity;

  PageChangeListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onPageChanged(TouchLimitedHSSV view, int page)
  {
		activity.bubbleView.setCurrentBubble(page);
	}
}
