/*
 * A makeup button for foundation, logged under the menu name "foundation".
 */
package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class FoundationClickListener extends MakeupClickListener
{
  FoundationClickListener (MainActivity activity)
  {
    super(activity, MakeupItem.FOUNDATION, "foundation");
  }
}
