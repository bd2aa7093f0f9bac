/*
 * Adapter that shows one cropped thumbnail for each url string, loaded through
 * ImageUtils.loadBitmap each time a cell is bound.
 */
package com.selverel.libs.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selverel.common.DeviceInfo;
import com.selverel.common.ImageUtils;

/** Shows the images at the given urls ("asset://", "file://" or a path), one thumbnail each. */
public class ModelListAdapter extends BaseAdapter
{
	final Context context;
	final String[] urls;

	public ModelListAdapter(Context context, String[] urls)
	{
		this.context = context;
		// A null array is treated as an empty list, so getCount gives 0.
		this.urls = urls == null ? new String[0] : urls;
	}

	@Override
	public int getCount()
	{
		return urls.length;
	}

	@Override
	public Object getItem(int position)
	{
		return urls[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled ImageView is reused and refilled; any other view is replaced by a new one.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setLayoutParams(new AbsListView.LayoutParams(DeviceInfo.dp(80), DeviceInfo.dp(100)));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String url = urls[position];
		view.setImageBitmap(ImageUtils.loadBitmap(url.contains("://") ? url : "asset://" + url));
		return view;
	}
}
