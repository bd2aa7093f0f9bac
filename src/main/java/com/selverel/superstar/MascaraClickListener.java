/*
 * A makeup button for mascara, logged under the menu name "mascara".
 */
package com.selverel.superstar;

import com.selverel.superstar.helper.MakeupItem;

class MascaraClickListener extends MakeupClickListener
{
  MascaraClickListener (MainActivity activity)
  {
    super(activity, MakeupItem.MASCARA, "mascara");
  }
}
