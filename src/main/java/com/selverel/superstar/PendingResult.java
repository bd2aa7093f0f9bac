package com.selverel.superstar;

import android.content.Intent;

/** An activity result kept until the views are ready. */
class PendingResult
{
	int requestCode;
	int resultCode;
	Intent data;
}
