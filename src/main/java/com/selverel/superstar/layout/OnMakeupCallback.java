/*
 * Told when the close button of a MakeupChooserView is tapped.
 */
package com.selverel.superstar.layout;

public interface OnMakeupCallback
{
	void onMakeupChooserClosed(MakeupChooserView chooser);
}
