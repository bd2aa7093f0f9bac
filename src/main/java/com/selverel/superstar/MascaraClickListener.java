package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class MascaraClickListener extends MakeupClickListener
{
  MascaraClickListener (MainActivity a)
  {
    super(a, MakeupItem.MASCARA, "mascara");
  }
}
