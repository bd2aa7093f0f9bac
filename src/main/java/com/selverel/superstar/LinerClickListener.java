/*
 * A makeup button for liner, logged under the menu name "liner".
 */
package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class LinerClickListener extends MakeupClickListener
{
  LinerClickListener (MainActivity activity)
  {
    super(activity, MakeupItem.LINER, "liner");
  }
}
