/*
 * Carries one hair color to a runnable that sets it on the GL view when it runs.
 */
package com.selverel.superstar;

import com.selverel.haircolor.HairColor;

class HairColorTask implements Runnable
{
  final MainActivity activity;
  final HairColor color;

  HairColorTask (MainActivity activity, HairColor color)
  {
    this.activity = activity;
    this.color = color;
  }

	@Override
	public void run ()
  {
		activity.glView.setHairColor(color);
	}
}
