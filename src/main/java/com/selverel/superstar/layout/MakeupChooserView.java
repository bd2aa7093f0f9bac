package com.selverel.superstar.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.selverel.maskparty.R;
import com.selverel.superstar.helper.MakeupItem;
import com.selverel.superstar.widget.ThumbnailPanel;

import java.util.Arrays;

/**
 * Lists the makeup colours of one action type and keeps, for each type, the colour that was
 * chosen last.
 */
public class MakeupChooserView extends LinearLayout
{
	public OnMakeupCallback listener;
	public MakeupItemGrid itemGrid;
	final int[] selected = new int[6];
	int actionType = -1;

	public MakeupChooserView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(0x60000000);
		clearSelection();
	}

	/** Builds the close button and the item grid. */
	public void init()
	{
		ImageButton close = ThumbnailPanel.newCloseButton(getContext());
		close.setImageResource(R.drawable.ss_icon_close_red);
		close.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onMakeupChooserClosed(MakeupChooserView.this);
			}
		});
		addView(close);
		itemGrid = new MakeupItemGrid(getContext());
		HorizontalScrollView scroller = new HorizontalScrollView(getContext());
		scroller.addView(itemGrid);
		addView(scroller);
	}

	/** Lists the colours of the action type, marking the one chosen for it before. */
	public void show(int actionType)
	{
		this.actionType = actionType;
		itemGrid.setItems(MakeupItem.forType(actionType), actionType);
		refresh();
	}

	/** The index of the item last tapped in the grid for this action type, -1 for none. */
	public int findIndex(int actionType)
	{
		return itemGrid.actionType == actionType ? itemGrid.tappedIndex : selected[actionType];
	}

	/** Marks the item of the shown action type as the chosen one. */
	public void select(int index)
	{
		if (actionType >= 0)
			selected[actionType] = index;
		refresh();
	}

	public void clearSelection()
	{
		Arrays.fill(selected, -1);
	}

	public void refresh()
	{
		if (itemGrid != null)
			itemGrid.markSelected(actionType >= 0 ? selected[actionType] : -1);
	}

	/** Empties the grid; show() fills it again. */
	public void reset()
	{
		actionType = -1;
		itemGrid.setItems(new MakeupItem[0], -1);
	}
}
