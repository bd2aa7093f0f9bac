package com.selverel.superstar;

import android.graphics.Bitmap;

class StickyNoteThumbClickListener extends ThumbClickListener
{
	StickyNoteThumbClickListener (MainActivity a)
	{
		super(a);
	}

	@Override
	void add(Bitmap image)
	{
		a.paintingLayout.addNote(image);
	}
}
