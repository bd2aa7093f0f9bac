/*
 * Loads thumbs the same way as ThumbClickListener, but the image becomes a note, not an overlay.
 */
package com.selverel.superstar;

import android.graphics.Bitmap;

class StickyNoteThumbClickListener extends ThumbClickListener
{
	StickyNoteThumbClickListener (MainActivity activity)
	{
		super(activity);
	}

	@Override
	void add(Bitmap image)
	{
		activity.paintingLayout.addNote(image);
	}
}
