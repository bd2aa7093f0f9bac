package com.selverel.superstar.layout;

/** What a touch on the display layout does. */
public enum ScreenMode
{
	MAIN, CRAYON, ADDON, POLAROID, STICKY_NOTE
}
