package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class LinerClickListener extends MakeupClickListener
{
  LinerClickListener (MainActivity a)
  {
    super(a, MakeupItem.LINER, "liner");
  }
}
