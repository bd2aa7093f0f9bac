package com.selverel.superstar.layout;

import com.selverel.hair.HairStyle;
import com.selverel.haircolor.HairColor;

/** Told of the choices made in a HairChooserView. */
public interface OnHairCallback
{
	/** swatch is the 1-based place of the style in the chooser. */
	void onHairStyleSelected(HairChooserView view, HairStyle style, int swatch);

	void onHairColorSelected(HairChooserView view, HairColor color);
}
