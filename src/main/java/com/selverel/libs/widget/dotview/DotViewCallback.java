package com.selverel.libs.widget.dotview;

import android.graphics.Path;

public interface DotViewCallback
{
	/**
	 * Called for each curve group before it is drawn; sets the group's curve type.
	 * @return true when the group was configured.
	 */
	boolean onConfigureCurve(DotView view, int index, DotCurveType type, Path path);
}
