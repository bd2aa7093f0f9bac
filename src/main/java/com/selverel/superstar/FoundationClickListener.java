package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class FoundationClickListener extends MakeupClickListener
{
  FoundationClickListener (MainActivity a)
  {
    super(a, MakeupItem.FOUNDATION, "foundation");
  }
}
