package com.selverel.superstar.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.selverel.common.ImageUtils;
import com.selverel.libs.LibSettings;
import com.selverel.libs.events.LifecycleEventBus;
import com.selverel.libs.overlay.OverlayController;
import com.selverel.libs.widget.dotview.DotView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Transparent layer over the GL view. It keeps, in image coordinates, the crayon strokes, the
 * add-on overlays, the sticky notes and the polaroid frame, draws them through the overlay
 * controller's image->screen matrix and edits them by touch in the matching screen mode.
 */
public class CompoundDisplayLayout extends FrameLayout
{
	private static final int CRAYON_RGB = 0xE0218A;
	private static final Matrix IDENTITY = new Matrix();

	public Activity activity;

	/** A bitmap placed with its top left corner at (x, y). */
	private static class Item
	{
		final Bitmap bmp;
		float x;
		float y;

		Item(Bitmap bmp, float x, float y)
		{
			this.bmp = bmp;
			this.x = x;
			this.y = y;
		}
	}

	private final ArrayList<Item> overlays = new ArrayList<Item>();
	private final ArrayList<Item> notes = new ArrayList<Item>();
	private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Matrix drawnMatrix = new Matrix();
	private final float[] last = new float[2];

	private OnCompoundCallback delegate;
	private OverlayController overlayController;
	private LifecycleEventBus eventBus;
	private DotView dotView;
	private ScreenMode mode = ScreenMode.MAIN;
	private boolean stealSingleTouch;
	private boolean displayAnchors;
	private boolean polaroidMode;
	private float maxZoom;
	private float minZoom;
	private int imageWidth;
	private int imageHeight;
	private Bitmap strokes;
	private Canvas strokeCanvas;
	private Bitmap polaroidFrame;

	// Redraws when the GL view has moved the image since the last draw.
	private final ViewTreeObserver.OnPreDrawListener matrixWatcher = new ViewTreeObserver.OnPreDrawListener()
	{
		@Override
		public boolean onPreDraw()
		{
			if (!drawnMatrix.equals(matrix()))
			{
				invalidate();
			}
			return true;
		}
	};

	public CompoundDisplayLayout(Context c, AttributeSet s)
	{
		super(c, s);
		setWillNotDraw(false);
		brush.setStyle(Paint.Style.STROKE);
		brush.setStrokeCap(Paint.Cap.ROUND);
		brush.setStrokeJoin(Paint.Join.ROUND);
		setBrush(8, 255);
	}

	public void setDelegate(OnCompoundCallback d)
	{
		delegate = d;
	}

	public void setMaxZoom(float z)
	{
		maxZoom = z;
	}

	public void setMinZoom(float z)
	{
		minZoom = z;
	}

	public void setOverlayController(OverlayController c)
	{
		overlayController = c;
		invalidate();
	}

	public void setEventBus(LifecycleEventBus b)
	{
		eventBus = b;
	}

	public void setDotView(DotView v)
	{
		dotView = v;
	}

	public void setDisplayAnchors(boolean b)
	{
		displayAnchors = b;
	}

	public void setCurrentMode(ScreenMode m)
	{
		mode = m;
	}

	public void setStealSingleTouch(boolean b)
	{
		stealSingleTouch = b;
	}

	/**
	 * A new size drops the old stroke bitmap; onModelReady or the next stroke makes a new one.
	 */
	public void setImageSize(int w, int h)
	{
		if (w != imageWidth || h != imageHeight)
		{
			strokes = null;
			strokeCanvas = null;
		}
		imageWidth = w;
		imageHeight = h;
		invalidate();
	}

	public void onModelReady()
	{
		ensureStrokes();
		invalidate();
	}

	/**
	 * True when the heap can still take an image-size ARGB bitmap (or the stroke bitmap exists).
	 */
	public boolean hasMemory()
	{
		if (imageWidth <= 0 || imageHeight <= 0 || strokes != null)
		{
			return true;
		}
		Runtime r = Runtime.getRuntime();
		long free = r.maxMemory() - (r.totalMemory() - r.freeMemory());
		return free > 4L * imageWidth * imageHeight;
	}

	private boolean ensureStrokes()
	{
		if (strokes == null && imageWidth > 0 && imageHeight > 0 && hasMemory())
		{
			try
			{
				strokes = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
				strokeCanvas = new Canvas(strokes);
			}
			catch (OutOfMemoryError e)
			{
				strokes = null;
				strokeCanvas = null;
			}
		}
		return strokeCanvas != null;
	}

	/**
	 * Sets the crayon width in image pixels; alpha 0 makes it an eraser.
	 */
	public void setBrush(int size, int alpha)
	{
		brush.setStrokeWidth(size);
		if (alpha == 0)
		{
			brush.setColor(0xFF000000 | CRAYON_RGB);
			brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}
		else
		{
			brush.setColor(((alpha & 0xFF) << 24) | CRAYON_RGB);
			brush.setXfermode(null);
		}
	}

	public boolean isPolaroidMode()
	{
		return polaroidMode;
	}

	public void setPolaroidMode(boolean on)
	{
		polaroidMode = on;
		if (on && polaroidFrame == null)
		{
			try
			{
				polaroidFrame = ImageUtils.loadAsset("asset://others/ss_image_polaroidbg.png", null, LibSettings.maxTextureSize);
			}
			catch (IOException e)
			{
				Log.e("CompoundDisplayLayout", "could not load the polaroid frame");
			}
		}
		else if (!on)
		{
			polaroidFrame = null;
		}
		invalidate();
	}

	/**
	 * Adds an add-on image, centred on the image at its natural size.
	 */
	public void addOverlay(Bitmap b)
	{
		if (b != null)
		{
			overlays.add(centred(b));
			invalidate();
		}
	}

	/**
	 * Adds a sticky note, centred on the image at its natural size.
	 */
	public void addNote(Bitmap b)
	{
		if (b != null)
		{
			notes.add(centred(b));
			invalidate();
		}
	}

	private Item centred(Bitmap b)
	{
		return new Item(b, (imageWidth - b.getWidth()) / 2f, (imageHeight - b.getHeight()) / 2f);
	}

	/**
	 * Draws strokes, overlays, notes and the polaroid frame onto a canvas in image coordinates.
	 */
	public void drawOverlays(Canvas c)
	{
		if (strokes != null)
		{
			c.drawBitmap(strokes, 0, 0, bitmapPaint);
		}
		for (Item i : overlays)
		{
			c.drawBitmap(i.bmp, i.x, i.y, bitmapPaint);
		}
		for (Item i : notes)
		{
			c.drawBitmap(i.bmp, i.x, i.y, bitmapPaint);
		}
		if (polaroidMode && polaroidFrame != null)
		{
			c.drawBitmap(polaroidFrame, null, new RectF(0, 0, imageWidth, imageHeight), bitmapPaint);
		}
	}

	/**
	 * Clears strokes, overlays and notes and leaves polaroid mode.
	 */
	public void reset()
	{
		if (strokes != null)
		{
			strokes.eraseColor(0);
		}
		overlays.clear();
		notes.clear();
		setPolaroidMode(false);
	}

	private Matrix matrix()
	{
		return overlayController != null ? overlayController.getMatrix() : IDENTITY;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		getViewTreeObserver().addOnPreDrawListener(matrixWatcher);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		getViewTreeObserver().removeOnPreDrawListener(matrixWatcher);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		Matrix m = matrix();
		drawnMatrix.set(m);
		canvas.save();
		canvas.concat(m);
		// Only what lies on the image shows, as in the final snapshot.
		if (imageWidth > 0 && imageHeight > 0)
		{
			canvas.clipRect(0, 0, imageWidth, imageHeight);
		}
		drawOverlays(canvas);
		canvas.restore();
	}

	/**
	 * Draws crayon strokes in CRAYON mode and drags the newest overlay (ADDON) or note
	 * (STICKY_NOTE). Other touches pass on to the GL view below.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		Matrix inverse = new Matrix();
		if (!matrix().invert(inverse))
		{
			return false;
		}
		float[] p = { e.getX(), e.getY() };
		inverse.mapPoints(p);
		int action = e.getActionMasked();

		if (mode == ScreenMode.CRAYON)
		{
			if (action == MotionEvent.ACTION_DOWN)
			{
				if (!ensureStrokes())
				{
					return false;
				}
				strokeCanvas.drawPoint(p[0], p[1], brush);
			}
			else if (action == MotionEvent.ACTION_MOVE && strokeCanvas != null)
			{
				strokeCanvas.drawLine(last[0], last[1], p[0], p[1], brush);
			}
		}
		else
		{
			ArrayList<Item> items = mode == ScreenMode.ADDON ? overlays : mode == ScreenMode.STICKY_NOTE ? notes : null;
			if (items == null || items.isEmpty())
			{
				return false;
			}
			if (action == MotionEvent.ACTION_MOVE)
			{
				Item top = items.get(items.size() - 1);
				top.x += p[0] - last[0];
				top.y += p[1] - last[1];
			}
		}

		last[0] = p[0];
		last[1] = p[1];
		invalidate();
		return true;
	}
}
