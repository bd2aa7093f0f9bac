package com.selverel.superstar;

import com.selverel.haircolor.HairColor;

class HairColorTask implements Runnable
{
  final MainActivity a;
  final HairColor color;

  HairColorTask (MainActivity a, HairColor color)
  {
    this.a = a;
    this.color = color;
  }

	@Override
	public void run ()
  {
		a.glView.setHairColor(color);
	}
}
