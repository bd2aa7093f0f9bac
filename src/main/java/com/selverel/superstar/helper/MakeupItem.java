/*
 * Holds the fixed colour palettes and painted curve indices for six makeup action types, keyed by
 * the int constants. Each call to forType builds new items from name and colour pairs. curvesOf
 * maps the same constants to model curve indices. Both return empty arrays for an unknown type.
 */
package com.selverel.superstar.helper;

/** A makeup colour for one action type (plain data). */
public class MakeupItem
{
	/**
	 * These values are also the actionType that the makeup buttons pass in, and the switch keys
	 * below, so they must stay distinct.
	 */
	public static final int MASCARA = 0, SHADOW = 1, LINER = 2, LIPSTICK = 3, BLUSH = 4, FOUNDATION = 5;

	public String name;
	public int color;
	public int actionType;

	public MakeupItem(String name, int color, int actionType)
	{
		this.name = name;
		this.color = color;
		this.actionType = actionType;
	}

	/** The colours offered for an action type; empty for an unknown type. */
	public static MakeupItem[] forType(int actionType)
	{
		switch (actionType)
		{
		case MASCARA:
			return items(actionType, "Black", 0xFF111111, "Brown", 0xFF4A2C1A, "Navy", 0xFF1B2A4A, "Plum", 0xFF4B1E3F);
		case SHADOW:
			return items(actionType, "Taupe", 0xFF8B7D6B, "Smoky", 0xFF4F4F58, "Bronze", 0xFFA0642D,
				"Lilac", 0xFFB48CC8, "Teal", 0xFF2E8B8B, "Gold", 0xFFC9A13B);
		case LINER:
			return items(actionType, "Black", 0xFF111111, "Brown", 0xFF4A2C1A, "Grey", 0xFF555555,
				"Blue", 0xFF1F4E9C, "Green", 0xFF2F6B3A);
		case LIPSTICK:
			return items(actionType, "Red", 0xFFC8102E, "Pink", 0xFFE75480, "Coral", 0xFFF7786B,
				"Nude", 0xFFC69C8B, "Berry", 0xFF8E2452, "Plum", 0xFF6B2D5C);
		case BLUSH:
			return items(actionType, "Peach", 0xFFF4A582, "Rose", 0xFFE8878C, "Coral", 0xFFF08070, "Berry", 0xFFB5475E);
		case FOUNDATION:
			return items(actionType, "Porcelain", 0xFFF3DCC8, "Ivory", 0xFFEBCFB2, "Beige", 0xFFD9B08C,
				"Honey", 0xFFC68E5B, "Caramel", 0xFFA86B3C);
		default:
			return new MakeupItem[0];
		}
	}

	/** Indices of the model curves an action type paints (see DotCurveSet). */
	public static int[] curvesOf(int actionType)
	{
		switch (actionType)
		{
		case MASCARA:
			return new int[] {0, 4};
		case SHADOW:
			return new int[] {2, 6};
		case LINER:
			return new int[] {1, 5};
		case LIPSTICK:
			return new int[] {14, 15};
		case BLUSH:
			return new int[] {18, 19};
		case FOUNDATION:
			// Foundation paints a single curve, so callers cannot assume that every type has two
			// indices.
			return new int[] {20};
		default:
			return new int[0];
		}
	}

	/** Builds items from name, colour pairs. */
	private static MakeupItem[] items(int actionType, Object... pairs)
	{
		// Integer division: an odd argument count drops the trailing name, so no item lacks a
		// colour. For example, 8 arguments give 4 items.
		MakeupItem[] r = new MakeupItem[pairs.length / 2];
		// Each even slot must hold a String and each odd slot an int, autoboxed to Integer, or the
		// casts throw ClassCastException.
		for (int i = 0; i < r.length; ++i)
			r[i] = new MakeupItem((String) pairs[2 * i], (Integer) pairs[2 * i + 1], actionType);
		return r;
	}
}
