package com.selverel.superstar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The splash over the activity's content. A tap removes it and hands the tap to clickListener.
 */
public class IOLogoView extends FrameLayout implements View.OnClickListener
{
	public View.OnClickListener clickListener;

	public IOLogoView(Context context, View root)
	{
		super(context);
		setBackgroundColor(0xFF7A1F5C);
		TextView title = new TextView(context);
		title.setText("Mask Party\n\ntap to start");
		title.setTextColor(Color.WHITE);
		title.setTextSize(28);
		title.setGravity(Gravity.CENTER);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOnClickListener(this);
		((ViewGroup) root).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Shows the drawable as the splash, e.g. the loading image on a restore. */
	public void setDrawable(Drawable drawable)
	{
		removeAllViews();
		setBackground(drawable);
	}

	@Override
	public void onClick(View v)
	{
		((ViewGroup) getParent()).removeView(this);
		if (clickListener != null)
			clickListener.onClick(v);
	}
}
