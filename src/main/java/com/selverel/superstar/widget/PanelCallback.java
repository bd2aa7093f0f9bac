package com.selverel.superstar.widget;

public interface PanelCallback
{
	void onToolPanelClosed(ToolPanel panel);

	/**
	 * Called when the brush changes. isDragEvent is the panel's eraser flag.
	 */
	void onToolPanelDraw(ToolPanel panel, boolean isDragEvent, int drawMode, int alpha);
}
