package com.selverel.libs.overlay;

import android.graphics.Matrix;

import com.selverel.libs.widget.dotview.DotView;

/**
 * Holds the image->screen matrix shared by the views drawn over the GL view.
 */
public class OverlayController
{
	private final Matrix matrix = new Matrix();
	private DotView dotView;

	/**
	 * Copies the matrix and hands it to the attached DotView.
	 */
	public void setMatrix(Matrix imageToScreen)
	{
		matrix.set(imageToScreen);
		if (dotView != null)
		{
			dotView.setMatrix(matrix);
		}
	}

	public Matrix getMatrix()
	{
		return matrix;
	}

	public void attach(DotView v)
	{
		dotView = v;
		if (v != null)
		{
			v.setMatrix(matrix);
		}
	}
}
