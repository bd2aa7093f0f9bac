package com.selverel.superstar.layout;

/** Render notifications of the GL view. */
public interface OnSaveCallback
{
	/** A new model or makeup was applied. */
	void onGlViewChanged(SuperStarGLView v);

	/** Dots or hair changed. */
	void onGlViewUpdated(SuperStarGLView v);

	/** applyFilter finished. */
	void onGlViewRendered(SuperStarGLView v);
}
