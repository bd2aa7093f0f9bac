package com.selverel.superstar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal scroller of pages, each as wide as the scroller, that snaps to a page when a drag
 * ends. It takes touches only in the top fraction of its height.
 */
public class TouchLimitedHSSV extends HorizontalScrollView
{
	public interface OnPageChangeListener
	{
		void onPageChanged(TouchLimitedHSSV view, int page);
	}

	final LinearLayout pages;
	float touchableRegion = 1.0f;
	int currentPage;
	OnPageChangeListener listener;

	public TouchLimitedHSSV(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		pages = new LinearLayout(context);
		pages.setOrientation(LinearLayout.HORIZONTAL);
		addView(pages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setTouchableRegion(float fraction)
	{
		touchableRegion = fraction;
	}

	public void addPage(View page)
	{
		pages.addView(page, new LinearLayout.LayoutParams(getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public int getNumberOfPages()
	{
		return pages.getChildCount();
	}

	public void setOnPageChangeListener(OnPageChangeListener l)
	{
		listener = l;
	}

	/** Scrolls to the page and tells the listener when the page changed. */
	public void setPage(int page)
	{
		page = Math.max(0, Math.min(page, getNumberOfPages() - 1));
		smoothScrollTo(page * getWidth(), 0);
		if (page != currentPage)
		{
			currentPage = page;
			if (listener != null)
				listener.onPageChanged(this, page);
		}
	}

	public void reset()
	{
		setPage(0);
	}

	/** Each page is as wide as the scroller. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int w = MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < pages.getChildCount(); ++i)
			pages.getChildAt(i).getLayoutParams().width = w;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() > getHeight() * touchableRegion)
			return false;
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() > getHeight() * touchableRegion)
			return false;
		boolean handled = super.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0)
			setPage((getScrollX() + getWidth() / 2) / getWidth());
		return handled;
	}
}
