/*
 * Carries a hair style, swatch and mask layer to a runnable that applies all three to the GL view
 * when it runs.
 */
package com.selverel.superstar;

import com.selverel.hair.HairStyle;

class ApplyHairTask implements Runnable
{
  final MainActivity activity;
  final int swatch;
  final HairStyle style;
  final int maskLayer;

  ApplyHairTask (MainActivity activity, int swatch, HairStyle style, int maskLayer)
  {
    this.activity = activity;
    this.swatch = swatch;
    this.style = style;
    this.maskLayer = maskLayer;
  }

	@Override
	public void run ()
  {
		activity.glView.setHair(style, swatch, maskLayer);
	}
}
