/*
 * Builds one 56 dp square text swatch per makeup item, filled with the item's colour. setItems
 * replaces the whole row and clears tappedIndex; MakeupChooserView.findIndex reads actionType and
 * tappedIndex to learn the current choice, and markSelected only changes alpha, so the row stays
 * as built.
 */
package com.selverel.superstar.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selverel.common.DeviceInfo;
import com.selverel.superstar.helper.MakeupItem;
import com.selverel.superstar.helper.ViewCallback;

/** A row of colour swatches; a tap hands the item to the listener. */
public class MakeupItemGrid extends LinearLayout
{
	public ViewCallback listener;
	MakeupItem[] items = new MakeupItem[0];
	int actionType = -1;
	int tappedIndex = -1;

	public MakeupItemGrid(Context context)
	{
		super(context);
		setOrientation(HORIZONTAL);
	}

	void setItems(MakeupItem[] items, int actionType)
	{
		this.items = items;
		this.actionType = actionType;
		// A new list starts with no tap, so findIndex falls back to the chooser's stored choice
		// until a swatch here is tapped.
		tappedIndex = -1;
		removeAllViews();
		for (int i = 0; i < items.length; ++i)
		{
			final int index = i;
			TextView swatch = new TextView(getContext());
			swatch.setText(items[i].name);
			swatch.setGravity(Gravity.CENTER);
			// The alpha byte is forced to FF so the swatch is always opaque; for example
			// 0x00E0218A is drawn as 0xFFE0218A.
			swatch.setBackgroundColor(items[i].color | 0xFF000000);
			// Names are black on swatches with luminance above 0.5 and white otherwise.
			swatch.setTextColor(Color.luminance(items[i].color) > 0.5f ? Color.BLACK : Color.WHITE);
			swatch.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// listener is not checked for null, so it must be set before any swatch can be
					// tapped.
					tappedIndex = index;
					listener.onMakeupItemSelected(items[index], MakeupItemGrid.this.actionType, true);
				}
			});
			int size = DeviceInfo.dp(56);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(DeviceInfo.dp(4), DeviceInfo.dp(4), DeviceInfo.dp(4), DeviceInfo.dp(4));
			addView(swatch, params);
		}
	}

	/** Dims every swatch but the chosen one. */
	void markSelected(int index)
	{
		for (int i = 0; i < getChildCount(); ++i)
			getChildAt(i).setAlpha(index < 0 || i == index ? 1.0f : 0.6f);
	}
}
