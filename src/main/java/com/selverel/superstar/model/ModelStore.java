package com.selverel.superstar.model;

import android.graphics.Bitmap;
import android.util.Log;

import com.selverel.common.ModelBootstrap;
import com.selverel.geometry.DotCurve;
import com.selverel.geometry.Vec2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Arrays;

/**
 * Models saved by the user, in the app's files dir under "models": <id>.png (the photo) and
 * <id>.txt (first line "extra=<open lip>", then one curve per line as "x,y x,y ...").
 */
public class ModelStore
{
	private static ModelStore instance;

	public static synchronized ModelStore getInstance()
	{
		if (instance == null)
			instance = new ModelStore();
		return instance;
	}

	public String getBasePath()
	{
		return ModelBootstrap.context().getFilesDir() + "/models";
	}

	/** The saved models sorted by file name, with their bitmaps not yet loaded; null when none. */
	public SuperStarModel[] getModels()
	{
		String[] names = new File(getBasePath()).list();
		if (names == null)
			return null;
		Arrays.sort(names);
		SuperStarModel[] found = new SuperStarModel[names.length];
		int count = 0;
		for (String name : names)
		{
			if (!name.endsWith(".png"))
				continue;
			SuperStarModel m = new SuperStarModel();
			m.path = name;
			m.stored = true;
			m.dotCurves = readCurves(new File(getBasePath(), txtName(name)));
			found[count++] = m;
		}
		return count == 0 ? null : Arrays.copyOf(found, count);
	}

	/** Deletes the photo at url ("file://" + base + "/" + path) and its curves file. */
	public void removeModel(String url)
	{
		if (url == null)
			return;
		String file = url.startsWith("file://") ? url.substring(7) : url;
		new File(file).delete();
		new File(txtName(file)).delete();
	}

	/** Writes the model's photo and curves under a new id and points model.path at the photo. */
	public void saveModel(SuperStarModel model)
	{
		Bitmap bitmap = model.getBitmap();
		if (bitmap == null)
			return;
		File dir = new File(getBasePath());
		dir.mkdirs();
		String id;
		long time = System.currentTimeMillis();
		do
		{
			id = "model_" + time++;
		}
		while (new File(dir, id + ".png").exists());
		try
		{
			OutputStream out = new FileOutputStream(new File(dir, id + ".png"));
			try
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			finally
			{
				out.close();
			}
			Writer w = new FileWriter(new File(dir, id + ".txt"));
			try
			{
				DotCurveSet set = model.dotCurves;
				w.write("extra=" + (set != null && set.hasExtraCurve()) + "\n");
				if (set != null)
				{
					boolean extra = set.hasExtraCurve();
					set.setEnabled(true);
					for (DotCurve c : set.getCurves())
					{
						for (int i = 0; c != null && i < c.dots.length; ++i)
							w.write((i > 0 ? " " : "") + c.dots[i].x + "," + c.dots[i].y);
						w.write("\n");
					}
					set.setEnabled(extra);
				}
			}
			finally
			{
				w.close();
			}
			model.path = id + ".png";
			model.stored = true;
		}
		catch (IOException e)
		{
			Log.e("ModelStore", "could not save model " + id, e);
		}
	}

	private static String txtName(String png)
	{
		int dot = png.lastIndexOf('.');
		return (dot < 0 ? png : png.substring(0, dot)) + ".txt";
	}

	/** Reads a curves file; null when missing or incomplete (the model then gets the template). */
	private static DotCurveSet readCurves(File file)
	{
		try
		{
			BufferedReader r = new BufferedReader(new FileReader(file));
			try
			{
				boolean extra = r.readLine().endsWith("true");
				DotCurve[] curves = new DotCurve[DotCurveSet.FULL_COUNT];
				for (int i = 0; i < curves.length; ++i)
				{
					String[] pairs = r.readLine().trim().split(" ");
					Vec2[] dots = new Vec2[pairs.length];
					for (int k = 0; k < dots.length; ++k)
					{
						String[] xy = pairs[k].split(",");
						dots[k] = new Vec2(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
					}
					curves[i] = new DotCurve(dots);
				}
				DotCurveSet set = new DotCurveSet(curves);
				set.setEnabled(extra);
				return set;
			}
			finally
			{
				r.close();
			}
		}
		catch (Exception e)
		{
			Log.w("ModelStore", "no curves in " + file);
			return null;
		}
	}
}
