/*
 * A makeup button for blush, logged under the menu name "blush".
 */
package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class BlushClickListener extends MakeupClickListener
{
  BlushClickListener (MainActivity activity)
  {
    super(activity, MakeupItem.BLUSH, "blush");
  }
}
