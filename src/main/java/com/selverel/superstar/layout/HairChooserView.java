package com.selverel.superstar.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selverel.common.DeviceInfo;
import com.selverel.hair.HairStyle;
import com.selverel.haircolor.HairColor;
import com.selverel.makeup.base.widgets.wheelmenu.WheelDrawable;
import com.selverel.makeup.base.widgets.wheelmenu.WheelListener;
import com.selverel.maskparty.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The hair panel: a row of style thumbnails, one per asset hair/*.png, in ss_ll_hair and, above
 * it on the right, a wheel of hair colors.
 */
public class HairChooserView extends LinearLayout implements View.OnClickListener
{
	public OnHairCallback listener;

	/** The styles in thumbnail order; null until the thumbnails are built. */
	HairStyle[] styles;
	LinearLayout row;
	int imageSize = 0;
	ColorWheelView wheelView;

	public HairChooserView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		row = findViewById(R.id.ss_ll_hair);
	}

	/** Sets the side of the thumbnails in pixels, building them on first use. */
	public void setImageSize(int px) {
		imageSize = px;
		buildThumbnails();
		for (int i = 0; i < row.getChildCount(); i++) {
			row.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(px, px));
		}
	}

	void buildThumbnails() {
		if (styles != null) {
			return;
		}
		if (row == null) {
			row = findViewById(R.id.ss_ll_hair);
		}
		ArrayList<String> files = new ArrayList<String>();
		try {
			for (String name: getContext().getAssets().list("hair")) {
				if (name.endsWith(".png")) {
					files.add(name);
				}
			}
		} catch (IOException e) {
			// No styles then.
		}
		// By length first, so hair10 follows hair9.
		Collections.sort(files, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
			}
		});
		int size = imageSize > 0 ? imageSize : DeviceInfo.dp(64);
		styles = new HairStyle[files.size()];
		for (int i = 0; i < styles.length; i++) {
			styles[i] = new HairStyle("asset://hair/" + files.get(i));
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setImageBitmap(styles[i].loadImage());
			image.setTag(i + 1);
			image.setOnClickListener(this);
			row.addView(image, new LinearLayout.LayoutParams(size, size));
		}
	}

	@Override
	public void onClick(View v) {
		select((Integer) v.getTag());
	}

	/**
	 * Marks the style at swatch (1-based) as selected and applies it through the listener; any
	 * other swatch only clears the selection.
	 */
	public void select(int swatch) {
		buildThumbnails();
		for (int i = 0; i < row.getChildCount(); i++) {
			View image = row.getChildAt(i);
			image.setSelected(i == swatch - 1);
			image.setBackgroundColor(image.isSelected() ? 0x80ffffff : 0);
		}
		if (swatch >= 1 && swatch <= styles.length && listener != null) {
			listener.onHairStyleSelected(this, styles[swatch - 1], swatch);
		}
	}

	/** Shows or hides the color wheel, which is made on first show. */
	public void setHairColorWheelVisibility(boolean visible) {
		if (wheelView == null) {
			if (!visible) {
				return;
			}
			wheelView = new ColorWheelView(this);
			int side = DeviceInfo.dp(160);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
			params.gravity = Gravity.RIGHT;
			addView(wheelView, 0, params);
		}
		wheelView.setVisibility(visible ? VISIBLE : GONE);
	}

	/** Hosts the wheel of HairColor.all(); its bottom right corner is the wheel's origin. */
	static class ColorWheelView extends View implements WheelListener
	{
		final HairChooserView chooser;
		final HairColor[] colors = HairColor.all();
		final WheelDrawable wheel;
		final Paint backdrop = new Paint(Paint.ANTI_ALIAS_FLAG);
		final Handler handler = new Handler(Looper.getMainLooper());

		ColorWheelView(HairChooserView chooser) {
			super(chooser.getContext());
			this.chooser = chooser;
			String[] names = new String[colors.length];
			for (int i = 0; i < colors.length; i++) {
				names[i] = colors[i].name;
			}
			wheel = new WheelDrawable(getContext(), true);
			wheel.setLabels(names);
			// Start at the first color rather than glide to the last.
			wheel.resetSelection();
			wheel.listener = this;
			wheel.setCallback(this);
			backdrop.setColor(0xb0000000);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			wheel.setBounds(0, 0, w, h);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawCircle(getWidth(), getHeight(), getWidth(), backdrop);
			wheel.draw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return wheel.onTouch(event);
		}

		@Override
		protected boolean verifyDrawable(Drawable who) {
			return who == wheel || super.verifyDrawable(who);
		}

		/** The wheel's frames run on the main looper, attached to a window or not. */
		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			handler.postAtTime(what, who, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what, who);
		}

		@Override
		public void onItemSelected(WheelDrawable w, int index) {
			if (chooser.listener != null && index >= 0 && index < colors.length) {
				chooser.listener.onHairColorSelected(chooser, colors[index]);
			}
		}
	}
}
