package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class LipstickClickListener extends MakeupClickListener
{
  LipstickClickListener (MainActivity a)
  {
    super(a, MakeupItem.LIPSTICK, "lipstick");
  }
}
