package com.selverel.superstar.widget;

public interface PanelCallback
{
	void onToolPanelClosed(ToolPanel panel);

	/**
	 * Called when the brush size or the eraser flag changes.
	 */
	void onToolPanelDraw(ToolPanel panel, boolean isEraser, int drawMode, int alpha);
}
