/*
 * A makeup button for shadow, logged under the menu name "shadow".
 */
package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class ShadowClickListener extends MakeupClickListener
{
  ShadowClickListener (MainActivity activity)
  {
    super(activity, MakeupItem.SHADOW, "shadow");
  }
}
