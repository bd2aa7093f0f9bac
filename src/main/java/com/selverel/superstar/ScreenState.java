/*
 * Screen states passed to setScreen; the back button returns to MAIN.
 */
package com.selverel.superstar;

enum ScreenState
{
	MAIN, ADJUST, FINALIZE
}
