package com.selverel.superstar;

import com.selverel.hair.HairStyle;

class ApplyHairTask implements Runnable
{
  final MainActivity a;
  final int swatch;
  final HairStyle style;
  final int maskLayer;

  ApplyHairTask (MainActivity a, int swatch, HairStyle style, int maskLayer)
  {
    this.a = a;
    this.swatch = swatch;
    this.style = style;
    this.maskLayer = maskLayer;
  }

	@Override
	public void run ()
  {
		a.glView.setHair(style, swatch, maskLayer);
	}
}
