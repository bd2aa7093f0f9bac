/*
 * Callback carrying a CompoundDisplayLayout and the matrix reported as changed.
 */
package com.selverel.superstar.layout;

import android.graphics.Matrix;

public interface OnCompoundCallback
{
	void onDisplayMatrixChanged(CompoundDisplayLayout layout, Matrix matrix);
}
