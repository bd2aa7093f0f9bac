/*
 * Tests saving, listing, picking and deleting face models through the model picker activity.
 * picker() opens the chooser from the new photo button and builds the picker from the request
 * intent, which it keeps in the request field. pick() clicks a grid item and passes the picker's
 * result intent back to the main activity as an activity result, then finishes loading. Grid 3 is
 * then expected to list the models saved earlier.
 */
package com.selverel.superstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.selverel.geometry.Vec2;
import com.selverel.libs.activities.ModelPickerActivity;
import com.selverel.maskparty.R;
import com.selverel.superstar.model.ModelStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class ModelsTest extends AppTest
{
	Intent request;

	/** Opens the picker from the chooser; grid 1 lists the bundled models, grid 3 the saved ones. */
	GridView picker(int grid)
	{
		activity.findViewById(R.id.ss_btn_newphoto).performClick();
		request = tapChooser("Pick a model");
		Activity p = Robolectric.buildActivity(ModelPickerActivity.class, request).setup().get();
		// The picker's content view holds one group, and the child of that group at the given
		// index is the wanted grid.
		return (GridView) ((ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(grid);
	}

	void pick(int grid, int position)
	{
		GridView g = picker(grid);
		g.performItemClick(null, position, position);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf((Activity) g.getContext()).getResultIntent());
		finishLoading();
		assertEquals(ScreenState.MAIN, activity.currentScreen);
	}

	@Test
	public void savedModelIsListedPickedAndRemoved()
	{
		loadFace();
		// This test saves through the positive button of the dialog shown after loading, while
		// noSavesNothing uses the negative button and expects no stored models.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Moves the first dot of curve 6 in adjust group 4 by (20, 30). The test then reads model
		// curve 20 as that same dot.
		AdjustTest.drag(activity, activity.adjustDotView.getCurve(4)[6].dots[0], 20, 30);
		activity.findViewById(R.id.ss_btn_adjdone).performClick();
		idle();
		Vec2 moved = activity.selectedModel.dotCurves.getCurves()[20].dots[0];

		start(); // the app started again
		// Saved model 0 must come back with width 240 and with the moved dot in place after the
		// restart.
		pick(3, 0);
		assertEquals(240, activity.selectedModel.getBitmapWidth());
		Vec2 shown = activity.adjustDotView.getCurve(4)[6].dots[0];
		assertEquals(moved.x, shown.x, 0.01);
		assertEquals(moved.y, shown.y, 0.01);

		pick(1, 0);
		assertEquals("models/anna/a.png", activity.selectedModel.path);
		// Picking a bundled model also selects the second entry of the hair row.
		assertTrue(((ViewGroup) activity.findViewById(R.id.ss_ll_hair)).getChildAt(1).isSelected());

		GridView saved = picker(3);
		// A long click on the only saved item removes it from the grid and empties the store's
		// directory.
		saved.getOnItemLongClickListener().onItemLongClick(saved, null, 0, 0);
		assertEquals(0, saved.getCount());
		assertEquals(0, new File(ModelStore.getInstance().getBasePath()).list().length);
	}

	@Test
	public void noSavesNothing()
	{
		loadFace();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		activity.findViewById(R.id.ss_btn_adjdone).performClick();
		assertNull(ModelStore.getInstance().getModels());
	}
}
