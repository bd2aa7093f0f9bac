// Software stand-in for the GL engine in the native library, which doesn't run here.
package com.selverel.superstar.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import com.selverel.geometry.DotCurve;
import com.selverel.glView;
import com.selverel.hair.HairStyle;
import com.selverel.haircolor.HairColor;
import com.selverel.libs.gl.ModelState;
import com.selverel.superstar.helper.MakeupItem;
import com.selverel.superstar.model.SuperStarModel;

import java.nio.ByteBuffer;

/**
 * Shows the model photo with its makeup and hair painted in software, or the last camera frame.
 * The image is re-composed on every change. Delegate calls are made only while ModelState is
 * ready, since the activity's pollers spin until it is.
 */
public class SuperStarGLView extends glView
{
	/** Paint order of the makeup types. */
	private static final int[] MAKEUP_ORDER = {MakeupItem.FOUNDATION, MakeupItem.BLUSH, MakeupItem.SHADOW,
		MakeupItem.LINER, MakeupItem.MASCARA, MakeupItem.LIPSTICK};

	/** Per filter type, in the order of the filter strip's labels: saturation, red, green and blue scale, offset. */
	private static final float[][] FILTERS = {
		{1, 1, 1, 1, 0},	// default
		{1, 0.8f, 0.8f, 0.8f, 40},	// ghost
		{1, 0.85f, 0.9f, 1.25f, 0},	// blue
		{0, 1, 1, 1, 0},	// grayscale
		{1, 1.4f, 1.4f, 1.4f, -51},	// contrast
		{1, 1.25f, 1.25f, 1.25f, 0},	// brighter
		{1, 1.25f, 0.9f, 0.85f, 0},	// red
		{0.3f, 1.05f, 0.9f, 0.7f, 30},	// vintage
		{0.7f, 1, 0.95f, 0.85f, 20},	// retro
		{1, 0.75f, 0.75f, 0.75f, 0},	// edge
		{1.8f, 1, 1, 1, 0},	// rainbow
		{1, -1, -1, -1, 255},	// negative
		{1, 0.7f, 0.7f, 0.7f, 38},	// emboss
		{1, 1.1f, 0.8f, 1.2f, 0},	// circle mesh
		{1, 1.15f, 1.1f, 0.7f, 0},	// star mesh
		{0, 1.07f, 0.74f, 0.43f, 0},	// sepia
		{1, 1.1f, 1, 0.8f, 0},	// color shine
		{1, 0.85f, 1, 1.1f, 0},	// color shine 2
		{1, 0.9f, 1.2f, 0.9f, 0},	// quantize
		{0, 1.6f, 1.6f, 1.6f, -77},	// BW painting
		{1, 0.75f, 1.1f, 1.15f, 0},	// alpha flip
		{0.4f, 1, 1, 1, 0},	// color patch
		{0.5f, 0.7f, 0.8f, 1.1f, -10},	// color scratch
	};

	public OnSaveCallback delegate;

	private SuperStarModel model;
	private Bitmap composed;
	private final MakeupItem[] makeup = new MakeupItem[6];
	private Bitmap hairImage;
	private HairColor hairColor;
	private boolean hairShown;
	private boolean cameraShown;
	private boolean cameraMirrored;
	private Bitmap cameraImage;

	public SuperStarGLView(Context c)
	{
		super(c);
	}

	@Override
	protected Bitmap displayedImage()
	{
		return cameraShown && cameraImage != null ? cameraImage : composed;
	}

	public void setModel(SuperStarModel m)
	{
		model = m;
		ModelState.setReady(true);
		compose();
		imageChanged(true);
		if (delegate != null)
			delegate.onGlViewChanged(this);
	}

	public void removeModelBitmap()
	{
		ModelState.setReady(false);
		model = null;
		compose();
	}

	public int getModelBmpWidth()
	{
		return model == null ? 0 : model.getBitmapWidth();
	}

	public int getModelBmpHeight()
	{
		return model == null ? 0 : model.getBitmapHeight();
	}

	/** The photo is used at its original size. */
	public float getScaleLoadedVsOriginal()
	{
		return 1;
	}

	/** Sets the item of an action type, replacing the previous one; null removes it. */
	public void applyMakeup(MakeupItem item, int actionType)
	{
		if (actionType >= 0 && actionType < makeup.length)
			makeup[actionType] = item;
		compose();
		if (delegate != null && ModelState.isReady())
			delegate.onGlViewChanged(this);
	}

	/** Clears all makeup without notifying (the chooser clears its own selection). */
	public void removeAllMakeup(MakeupItemGrid grid)
	{
		for (int i = 0; i < makeup.length; ++i)
			makeup[i] = null;
		compose();
	}

	/** Re-renders with the model's current curves. */
	public void updateDots()
	{
		compose();
		updated();
	}

	/** Shows a hair style over the face (swatch and mask layer only matter to the native engine). */
	public void setHair(HairStyle style, int swatch, int maskLayer)
	{
		hairImage = style == null ? null : style.loadImage();
		hairShown = hairImage != null;
		compose();
		updated();
	}

	public void setHairColor(HairColor c)
	{
		hairColor = c;
		compose();
		updated();
	}

	public void showHair(boolean show)
	{
		hairShown = show;
		compose();
	}

	/** Clears style and colour without notifying. */
	public void removeHair()
	{
		hairImage = null;
		hairColor = null;
		compose();
	}

	/** Hair is not movable in the stand-in. */
	public void setHairMoveEnabled(boolean enabled)
	{
	}

	/** Shows the last camera frame instead of the photo; the camera counts as a ready model. */
	public void showCamera(boolean show)
	{
		cameraShown = show;
		if (show)
			ModelState.setReady(true);
		imageChanged(false);
	}

	/** There is only one camera image source here. */
	public void setCameraAllowSwitch(boolean allow)
	{
	}

	/** Frames are mirrored unless the right side is on. */
	public void performCameraAdjustment(boolean rightIsOn)
	{
		cameraMirrored = !rightIsOn;
	}

	/** Keeps the luminance of an NV21 frame as a grey image. */
	public void setCameraFrame(byte[] nv21, int w, int h)
	{
		if (nv21 == null || w <= 0 || h <= 0 || nv21.length < w * h)
			return;
		int[] px = new int[w * h];
		for (int y = 0; y < h; ++y)
		{
			for (int x = 0; x < w; ++x)
				px[y * w + (cameraMirrored ? w - 1 - x : x)] = 0xFF000000 | (nv21[y * w + x] & 0xFF) * 0x010101;
		}
		cameraImage = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
		// A frame is something to render, so the render request that follows it finds the state ready.
		ModelState.setReady(true);
		imageChanged(false);
	}

	/** Writes src through colour filter type (0..22, 0 = none) into dst, which may be immutable. */
	public void applyFilter(Bitmap src, Bitmap dst, int type)
	{
		Bitmap out = Bitmap.createBitmap(dst.getWidth(), dst.getHeight(), Bitmap.Config.ARGB_8888);
		Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		if (type > 0 && type < FILTERS.length)
			p.setColorFilter(new ColorMatrixColorFilter(filterMatrix(FILTERS[type])));
		new Canvas(out).drawBitmap(src, null, new Rect(0, 0, out.getWidth(), out.getHeight()), p);
		ByteBuffer buffer = ByteBuffer.allocate(out.getByteCount());
		out.copyPixelsToBuffer(buffer);
		buffer.rewind();
		dst.copyPixelsFromBuffer(buffer);
		out.recycle();
		if (delegate != null && ModelState.isReady())
			delegate.onGlViewRendered(this);
	}

	private void updated()
	{
		if (delegate != null && ModelState.isReady())
			delegate.onGlViewUpdated(this);
	}

	/** Paints the photo, makeup and hair into a new image. */
	private void compose()
	{
		Bitmap photo = model == null ? null : model.getBitmap();
		if (photo == null)
		{
			composed = null;
			imageChanged(false);
			return;
		}
		Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(out);
		DotCurve[] curves = model.dotCurves == null ? null : model.dotCurves.getCurves();
		if (curves != null)
		{
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			for (int type : MAKEUP_ORDER)
			{
				if (makeup[type] == null)
					continue;
				p.setColor(makeup[type].color & 0xFFFFFF | 0x99000000);
				for (int i : MakeupItem.curvesOf(type))
				{
					if (i < curves.length && curves[i] != null)
						canvas.drawPath(path(curves[i]), p);
				}
			}
			if (hairShown && hairImage != null && curves.length > 20 && curves[20] != null)
				drawHair(canvas, curves[20].bounds());
		}
		composed = out;
		imageChanged(false);
	}

	/** Hair 1.3 times the face width, its top a bit above the face's top, tinted when coloured. */
	private void drawHair(Canvas canvas, RectF face)
	{
		Bitmap hair = hairImage;
		if (hairColor != null)
		{
			hair = hairImage.copy(Bitmap.Config.ARGB_8888, true);
			new Canvas(hair).drawColor(hairColor.color & 0xFFFFFF | 0x99000000, PorterDuff.Mode.SRC_ATOP);
		}
		float w = face.width() * 1.3f, h = w * hair.getHeight() / hair.getWidth();
		float left = face.centerX() - w / 2, top = face.top - face.height() * 0.15f;
		canvas.drawBitmap(hair, null, new RectF(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	private static Path path(DotCurve curve)
	{
		Path p = new Path();
		for (int i = 0; i < curve.dots.length; ++i)
		{
			if (i == 0)
				p.moveTo((float) curve.dots[i].x, (float) curve.dots[i].y);
			else
				p.lineTo((float) curve.dots[i].x, (float) curve.dots[i].y);
		}
		p.close();
		return p;
	}

	/** Colour matrix of a filter type: saturation, then scaled channels plus offset. */
	private static ColorMatrix filterMatrix(float[] f)
	{
		ColorMatrix m = new ColorMatrix();
		m.setSaturation(f[0]);
		m.postConcat(new ColorMatrix(new float[] {f[1], 0, 0, 0, f[4], 0, f[2], 0, 0, f[4], 0, 0, f[3], 0, f[4], 0, 0, 0, 1, 0}));
		return m;
	}
}
