/*
 * Builds two grids, bundled models and saved models, whose adapters come from the application cast
 * to ProviderCallback with type 1 or 2. A tap returns the grid's source number and the item
 * position as the result and finishes. A long press on a saved model stores its url in
 * selectedModel, asks the provider with type 3, then rebuilds both grids.
 */
package com.selverel.libs.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selverel.common.ProviderCallback;

/**
 * Lists the bundled models and the saved ones, as the application provides them, and returns the
 * chosen one: EXTRA_SOURCE 1 (bundled) or 2 (saved) and its EXTRA_INDEX. A long press removes a
 * saved model.
 */
public class ModelPickerActivity extends Activity
{
	public static final String EXTRA_SOURCE = "source";
	public static final String EXTRA_INDEX = "index";

	/** The url of the saved model to remove. */
	public String selectedModel;
	GridView bundledGrid;
	GridView savedGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// The number passed here is the source put into the result when an item of this grid is
		// tapped.
		bundledGrid = addGrid(root, "Models", 1);
		savedGrid = addGrid(root, "My models (long press removes)", 2);
		// Returning true consumes the long press, so no tap (and no result) follows it.
		savedGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				removeModel(position);
				return true;
			}
		});
		setContentView(root);
		refresh();
	}

	GridView addGrid(LinearLayout root, String title, final int source)
	{
		TextView label = new TextView(this);
		label.setText(title);
		root.addView(label);
		GridView grid = new GridView(this);
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth((int) (80 * getResources().getDisplayMetrics().density));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				choose(source, position);
			}
		});
		// Height 0 with weight 1 makes the two grids share the height left after the labels
		// equally.
		root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		return grid;
	}

	/** Builds both lists again from the application. */
	void refresh()
	{
		// The Application must implement ProviderCallback, otherwise this cast throws.
		ProviderCallback provider = (ProviderCallback) getApplication();
		bundledGrid.setAdapter((ListAdapter) provider.provide(this, 1));
		savedGrid.setAdapter((ListAdapter) provider.provide(this, 2));
	}

	void choose(int source, int index)
	{
		Intent result = new Intent();
		result.putExtra(EXTRA_SOURCE, source);
		result.putExtra(EXTRA_INDEX, index);
		setResult(RESULT_OK, result);
		finish();
	}

	void removeModel(int index)
	{
		// The saved grid's items are cast to String, so its adapter must return the model url from
		// getItem.
		selectedModel = (String) savedGrid.getAdapter().getItem(index);
		((ProviderCallback) getApplication()).provide(this, 3);
		// Rebuilding both adapters shows the list as the provider returns it after the removal.
		refresh();
	}
}
