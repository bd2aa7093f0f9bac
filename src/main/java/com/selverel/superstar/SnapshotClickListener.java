/*
 * Captures the displayed GL image with the overlays drawn on it into snapshotBitmap. It then shows
 * an immutable copy, exportBitmap, in the final image and opens the finalize screen.
 */
package com.selverel.superstar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selverel.common.AnalyticsHelper;
import com.selverel.common.DialogHelper;

class SnapshotClickListener implements View.OnClickListener 
{
  final MainActivity activity;

  SnapshotClickListener (MainActivity activity)
  {
    this.activity = activity;
  }

	@Override
	public void onClick(View v) 
  {
		boolean done = false;
		// At most two attempts are made; an out-of-memory error frees both bitmaps and runs the
		// collector before the retry.
		for (int attempt = 0; !done && attempt < 2; ++attempt)
    {
			try 
      {
        /* Put the current frame to an Bitmap */
        activity.snapshotBitmap = Bitmap.createBitmap(activity.selectedModel.getBitmapWidth(), activity.selectedModel.getBitmapHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap is sized from the model's bitmap width and height.
        activity.glView.getOpenGLDisplayedImage(activity.snapshotBitmap);

        /* Draw the accessories to the Bitmap */
        Canvas canvas = new Canvas(activity.snapshotBitmap);
        activity.paintingLayout.drawOverlays(canvas);

        /* Show a copy of the Bitmap in the final image */
        activity.exportBitmap = activity.snapshotBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // snapshotBitmap keeps the unfiltered image, which the filter listener reads as its
        // source.
        activity.finalImage.setBitmap(activity.exportBitmap);
        activity.finalImage.refresh();

        activity.resetToMainMode();

        activity.setScreen(ScreenState.FINALIZE);
        // The event is logged only when inSaveFlow was true before the toggle below, so this
        // happens on every other successful snapshot.
        if (activity.inSaveFlow)
        {
          AnalyticsHelper.logEvent(activity.finalizeTag);
        }
        activity.inSaveFlow = !activity.inSaveFlow;

        done = true;
			}
      catch (OutOfMemoryError e)
      {
				// The alert is shown only when the second attempt fails too.
				if (attempt == 1)
        {
					DialogHelper.showAlert(activity, "Sorry! Not enough memory to use this feature. Hint: try closing other apps or remove some accessories.");
				}
				if(activity.snapshotBitmap != null) 
        {
					activity.snapshotBitmap.recycle();
					activity.snapshotBitmap = null;
				}
				if(activity.exportBitmap != null)
        {
					activity.exportBitmap.recycle();
					activity.exportBitmap = null;
				}
				System.gc();
			}
		}
	}
}
