package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class ShadowClickListener extends MakeupClickListener
{
  ShadowClickListener (MainActivity a)
  {
    super(a, MakeupItem.SHADOW, "shadow");
  }
}
