/*
 * Callbacks from a glView for layout, finished frames, and touch, pinch-scale and progress
 * gestures.
 */
package com.selverel.libs.gl;

import com.selverel.glView;

public interface GlViewCallback
{
	void onGlViewLayout(glView v);

	void onGlViewDrawn(glView v);

	void onGlTouchScale(GlTouchEvent e, double scale);

	void onGlTouchProgress(GlTouchEvent e, boolean onProgress);

	void onGlTouch(GlTouchEvent e);
}
