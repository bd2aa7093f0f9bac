package com.selverel.superstar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selverel.common.AnalyticsHelper;
import com.selverel.common.DialogHelper;

class SnapshotClickListener implements View.OnClickListener 
{
  final MainActivity a;

  SnapshotClickListener (MainActivity a)
  {
    this.a = a;
  }

	@Override
	public void onClick(View v) 
  {
		boolean done = false;
		// At most two attempts. After an OutOfMemoryError, both bitmaps are recycled and the
		// collector runs before the retry.
		for (int attempt = 0; !done && attempt < 2; ++attempt)
    {
			try 
      {
        /* Put the current frame to an Bitmap */
        a.snapshotBitmap = Bitmap.createBitmap(a.selectedModel.getBitmapWidth(), a.selectedModel.getBitmapHeight(), Bitmap.Config.ARGB_8888);
        a.glView.getOpenGLDisplayedImage(a.snapshotBitmap);

        /* Draw the accessories to the Bitmap */
        Canvas canvas = new Canvas(a.snapshotBitmap);
        a.paintingLayout.drawOverlays(canvas);

        /* Show a copy of the Bitmap in the final image */
        a.exportBitmap = a.snapshotBitmap.copy(Bitmap.Config.ARGB_8888, false);
        a.finalImage.setBitmap(a.exportBitmap);
        a.finalImage.refresh();

        a.resetToMainMode();

        a.setScreen(ScreenState.FINALIZE);
        if (a.inSaveFlow)
        {
          AnalyticsHelper.logEvent(a.finalizeTag);
        }
        // Toggles on every successful snapshot, so the event is logged on every second one, only
        // when inSaveFlow was already true.
        a.inSaveFlow = !a.inSaveFlow;

        done = true;
			}
      catch (OutOfMemoryError e)
      {
				// The dialog is shown only when the second attempt fails too.
				if (attempt == 1)
        {
					DialogHelper.showAlert(a, "Sorry! Not enough memory to use this feature. Hint: try closing other apps or remove some accessories.");
				}
				if(a.snapshotBitmap != null) 
        {
					a.snapshotBitmap.recycle();
					a.snapshotBitmap = null;
				}
				if(a.exportBitmap != null)
        {
					a.exportBitmap.recycle();
					a.exportBitmap = null;
				}
				System.gc();
			}
		}
	}
}
