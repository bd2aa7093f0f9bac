/*
 * A makeup button for lipstick, logged under the menu name "lipstick".
 */
package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class LipstickClickListener extends MakeupClickListener
{
  LipstickClickListener (MainActivity activity)
  {
    super(activity, MakeupItem.LIPSTICK, "lipstick");
  }
}
