package com.selverel.superstar.model;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;
import android.util.Xml;

import com.selverel.common.ImageUtils;
import com.selverel.common.ModelBootstrap;
import com.selverel.geometry.DotCurve;
import com.selverel.geometry.Vec2;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** A face photo and its curves: bundled (asset path) or saved in the ModelStore. */
public class SuperStarModel
{
	/**
	 * Face template, normalised to the bitmap size: cx, cy, rx, ry, dots, start and end angle in
	 * degrees (a full turn is a closed polygon, otherwise an arc). Rows 0-3 are the left eye and
	 * 4-6 the left brow (mirrored for the right side), rows 7-17 are curves 14-24.
	 */
	private static final double[][] TEMPLATE = {
		{0.35, 0.385, 0.075, 0.012, 8, 0, 360},	// lash line
		{0.35, 0.392, 0.080, 0.010, 8, 0, 360},	// liner
		{0.35, 0.350, 0.075, 0.020, 8, 0, 360},	// shadow, above the lash line
		{0.35, 0.400, 0.065, 0.025, 8, 0, 360},	// eye
		{0.35, 0.300, 0.090, 0.020, 6, 180, 360},	// brow top
		{0.35, 0.310, 0.090, 0.012, 6, 180, 360},	// brow bottom
		{0.35, 0.305, 0.090, 0.016, 5, 180, 360},	// brow middle
		{0.50, 0.705, 0.100, 0.018, 8, 0, 360},	// upper lip
		{0.50, 0.740, 0.090, 0.022, 8, 0, 360},	// lower lip
		{0.50, 0.722, 0.100, 0.004, 6, 0, 360},	// mouth line
		{0.50, 0.880, 0.080, 0.030, 6, 0, 360},	// chin
		{0.30, 0.600, 0.070, 0.050, 8, 0, 360},	// left cheek
		{0.70, 0.600, 0.070, 0.050, 8, 0, 360},	// right cheek
		{0.50, 0.550, 0.320, 0.420, 16, 0, 360},	// face outline
		{0.50, 0.714, 0.070, 0.006, 6, 0, 360},	// inner upper lip
		{0.50, 0.730, 0.070, 0.006, 6, 0, 360},	// inner lower lip
		{0.50, 0.722, 0.060, 0.010, 6, 0, 360},	// inner mouth
		{0.50, 0.722, 0.040, 0.004, 6, 0, 360},	// teeth
	};

	public String path;
	public DotCurveSet dotCurves;
	/** True when path is a file of the ModelStore rather than an asset. */
	boolean stored;
	boolean anchors;
	boolean hair;
	int hairIndex;
	private Bitmap bitmap;

	public SuperStarModel()
	{
	}

	/** Reads the bundled models from an asset plist (an array of dicts with path, anchors and hair). */
	public static SuperStarModel[] loadModels(String assetPlist)
	{
		List<SuperStarModel> list = new ArrayList<SuperStarModel>();
		try
		{
			InputStream in = ModelBootstrap.context().getAssets().open(assetPlist);
			try
			{
				XmlPullParser p = Xml.newPullParser();
				p.setInput(in, null);
				SuperStarModel m = null;
				String key = null;
				for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next())
				{
					if (e != XmlPullParser.START_TAG)
						continue;
					String tag = p.getName();
					if (tag.equals("dict"))
						list.add(m = new SuperStarModel());
					else if (m == null)
						continue;
					else if (tag.equals("key"))
						key = p.nextText().trim();
					else if ("path".equals(key))
						m.path = p.nextText().trim();
					else if ("anchors".equals(key))
						m.anchors = tag.equals("true");
					else if ("hair".equals(key))
					{
						m.hair = true;
						m.hairIndex = Integer.parseInt(p.nextText().trim());
					}
				}
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			Log.e("SuperStarModel", "could not read " + assetPlist, e);
		}
		return list.toArray(new SuperStarModel[list.size()]);
	}

	/** The photo; loaded on first use, and a model without curves gets the template. */
	public Bitmap getBitmap()
	{
		if (bitmap == null && path != null)
		{
			bitmap = ImageUtils.loadBitmap(stored ? "file://" + ModelStore.getInstance().getBasePath() + "/" + path : "asset://" + path);
			if (bitmap != null && dotCurves == null)
				prepare();
		}
		return bitmap;
	}

	public void setBitmap(Bitmap b)
	{
		bitmap = b;
	}

	/**
	 * Stand-in for the face scan of the native library: places the default face template over the
	 * bitmap.
	 */
	public void prepare()
	{
		Bitmap b = getBitmap();
		if (b == null)
			return;
		double w = b.getWidth(), h = b.getHeight();
		DotCurve[] curves = new DotCurve[DotCurveSet.FULL_COUNT];
		for (int i = 0; i < curves.length; ++i)
		{
			boolean mirror = (i >= 4 && i < 8) || (i >= 11 && i < 14);
			double[] t = TEMPLATE[i < 4 ? i : i < 11 ? i - 4 : i - 7];
			int n = (int) t[4];
			boolean closed = t[6] - t[5] >= 360;
			Vec2[] dots = new Vec2[n];
			for (int k = 0; k < n; ++k)
			{
				double a = Math.toRadians(t[5] + (t[6] - t[5]) * k / (closed ? n : n - 1));
				double x = t[0] + t[2] * Math.cos(a);
				dots[k] = new Vec2((mirror ? 1 - x : x) * w, (t[1] + t[3] * Math.sin(a)) * h);
			}
			curves[i] = new DotCurve(dots);
		}
		dotCurves = new DotCurveSet(curves);
	}

	public boolean hasAnchors()
	{
		return anchors;
	}

	public boolean hasHair()
	{
		return hair;
	}

	public int hairIndex()
	{
		return hairIndex;
	}

	/** Moves each eye shadow curve (2, 6) up above its lash line (0, 4) where they overlap. */
	public void applyAdjust()
	{
		if (dotCurves == null)
			return;
		DotCurve[] c = dotCurves.getCurves();
		for (int lash = 0; lash <= 4; lash += 4)
		{
			DotCurve shadow = c[lash + 2];
			if (!shadow.overlaps(c[lash]))
				continue;
			RectF l = c[lash].bounds();
			double dy = shadow.bounds().bottom - l.top + 1 + l.height() * 0.2;
			for (Vec2 v : shadow.dots)
				v.set(v.x, v.y - dy);
		}
	}

	/** Saves this model in the ModelStore. */
	public void save()
	{
		ModelStore.getInstance().saveModel(this);
	}

	public int getBitmapWidth()
	{
		Bitmap b = getBitmap();
		return b == null ? 0 : b.getWidth();
	}

	public int getBitmapHeight()
	{
		Bitmap b = getBitmap();
		return b == null ? 0 : b.getHeight();
	}
}
