/*
 * Loads bitmaps from assets or files and saves bitmaps as PNG. loadAsset first reads only the
 * bounds through decodeBounds, picks a power-of-two sample size from them, then decodes again from
 * a fresh stream. loadBitmap sends asset urls there without a size limit and reads other urls as
 * files. Load failures are logged and give null from loadBitmap.
 */
package com.selverel.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils
{
	/** Loads "asset://path", scaled down by powers of two until neither side exceeds maxSize. */
	public static Bitmap loadAsset(String url, Bitmap.Config config, int maxSize) throws IOException
	{
		AssetImageSource source = new AssetImageSource(ModelBootstrap.context().getAssets(), url);
		BitmapFactory.Options bounds = decodeBounds(source);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// Doubles until both sides fit: a 4000x3000 asset with maxSize 2048 gives 4000 > 2048, so
		// the sample becomes 2, making 2000x1500, and the loop stops. With Integer.MAX_VALUE it
		// stays 1.
		while (bounds.outWidth / options.inSampleSize > maxSize || bounds.outHeight / options.inSampleSize > maxSize)
			options.inSampleSize *= 2;
		if (config != null)
			options.inPreferredConfig = config;
		// A second stream is opened because the bounds pass read and closed the first one.
		InputStream in = source.open();
		try
		{
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// A failed decode turns into an IOException, which loadBitmap catches and turns into
			// null.
			if (bitmap == null)
				throw new IOException("cannot decode " + url);
			return bitmap;
		}
		finally
		{
			in.close();
		}
	}

	/** Loads "asset://path", "file://path" or a file path; null when missing. */
	public static Bitmap loadBitmap(String url)
	{
		try
		{
			if (url.startsWith("asset://"))
				return loadAsset(url, null, Integer.MAX_VALUE);
			// Read through a stream: decodeFile fails under the test runtime (FileDescriptor access).
			InputStream in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
			try
			{
				return BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			// Missing files and undecodable assets both end here and give null.
			Log.w("ImageUtils", "could not load " + url);
			return null;
		}
	}

	public static BitmapFactory.Options decodeBounds(AssetImageSource source)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try
		{
			InputStream in = source.open();
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		}
		catch (IOException e)
		{
			Log.w("ImageUtils", "could not read " + source.path);
		}
		// Only the out fields are filled; no pixels are decoded because of inJustDecodeBounds.
		return options;
	}

	/** Writes a PNG named prefix + time into Glamlab under the pictures directory. */
	public static void save(Context context, Bitmap bitmap, String prefix, ImageSaveListener listener)
	{
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Glamlab");
		// With prefix "look_" the name is "look_" followed by the current millisecond time and
		// ".png".
		File file = new File(dir, prefix + System.currentTimeMillis() + ".png");
		try
		{
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			Log.e("ImageUtils", "could not save " + file, e);
			file = null;
		}
		// Called in all cases, with null when creating or writing the file threw.
		listener.onImageSaved(file);
	}
}
