package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class BlushClickListener extends MakeupClickListener
{
  BlushClickListener (MainActivity a)
  {
    super(a, MakeupItem.BLUSH, "blush");
  }
}
