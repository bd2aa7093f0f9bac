// Software stand-in for the GL engine in the native library, which doesn't run here.
package com.selverel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.selverel.libs.gl.GlViewCallback;

/**
 * Draws the displayed image of the subclass fitted into the view (centred, aspect kept) over the
 * optional background bitmap. The "render thread" is the main looper.
 */
public class glView extends View
{
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private GlViewCallback glDelegate;
	private Bitmap background;
	private Matrix innerMatrix;
	private int imageWidth = -1, imageHeight = -1;

	public glView(Context c)
	{
		super(c);
	}

	/** The image to show; null for none. */
	protected Bitmap displayedImage()
	{
		return null;
	}

	/** Redraws, and reports a layout when forced or when the image size changed. */
	protected void imageChanged(boolean force)
	{
		Bitmap b = displayedImage();
		int w = b == null ? 0 : b.getWidth(), h = b == null ? 0 : b.getHeight();
		if (force || w != imageWidth || h != imageHeight)
		{
			imageWidth = w;
			imageHeight = h;
			if (glDelegate != null)
				glDelegate.onGlViewLayout(this);
		}
		invalidate();
	}

	public void setglViewDelegate(GlViewCallback d)
	{
		glDelegate = d;
	}

	public void postOnRenderThread(Runnable r)
	{
		handler.post(r);
	}

	/** Zoom limits are kept by the display layout; nothing to do here. */
	public void setMaxZoom(float zoom)
	{
	}

	public void setMinZoom(float zoom)
	{
	}

	/** No native engine to bind. */
	public void initializeJNI()
	{
	}

	/** Screen x of the image's left edge. */
	public float getXOffset()
	{
		Bitmap b = displayedImage();
		return b == null ? 0 : (getWidth() - b.getWidth() * getScaleDisplayVsLoaded()) / 2;
	}

	/** Screen y of the image's bottom edge. */
	public float getYOffset()
	{
		Bitmap b = displayedImage();
		return b == null ? 0 : (getHeight() + b.getHeight() * getScaleDisplayVsLoaded()) / 2;
	}

	/** Screen pixels per image pixel. */
	public float getScaleDisplayVsLoaded()
	{
		Bitmap b = displayedImage();
		if (b == null || getWidth() == 0 || getHeight() == 0)
			return 1;
		return Math.min((float) getWidth() / b.getWidth(), (float) getHeight() / b.getHeight());
	}

	public void setViewAccessibility(boolean b)
	{
		setEnabled(b);
	}

	/** The display zoom/pan, applied in screen space over the fitted image. */
	public void setInnerMatrix(Matrix m)
	{
		innerMatrix = m == null ? null : new Matrix(m);
		invalidate();
	}

	/** Touches are not handled by the stand-in. */
	public void setSingleTouchPass(boolean pass)
	{
	}

	/** Drops the zoom/pan. */
	public void centerCameraView()
	{
		innerMatrix = null;
		invalidate();
	}

	/** Drawn behind the image, stretched over the view; null for none. */
	public void setBackgroundBitmap(Bitmap b)
	{
		background = b;
		invalidate();
	}

	/** Draws the displayed image scaled into out. */
	public void getOpenGLDisplayedImage(Bitmap out)
	{
		Bitmap b = displayedImage();
		if (b != null)
			new Canvas(out).drawBitmap(b, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (glDelegate != null)
			glDelegate.onGlViewLayout(this);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (background != null)
			canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), paint);
		Bitmap b = displayedImage();
		if (b != null)
		{
			float s = getScaleDisplayVsLoaded(), x = getXOffset(), y = getYOffset();
			canvas.save();
			if (innerMatrix != null)
				canvas.concat(innerMatrix);
			canvas.drawBitmap(b, null, new RectF(x, y - b.getHeight() * s, x + b.getWidth() * s, y), paint);
			canvas.restore();
		}
		if (glDelegate != null)
			glDelegate.onGlViewDrawn(this);
	}
}
