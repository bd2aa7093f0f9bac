package com.selverel.haircolor;

/** A named hair color. */
public class HairColor
{
	public String name;
	public int color;

	public HairColor(String name, int color) {
		this.name = name;
		this.color = color;
	}

	/** The colors offered, in wheel order; a new array on each call. */
	public static HairColor[] all() {
		return new HairColor[] {
			new HairColor("black", 0xff1c1a18),
			new HairColor("brown", 0xff5a3825),
			new HairColor("blonde", 0xffe6c67a),
			new HairColor("red", 0xffa52a1e),
			new HairColor("auburn", 0xff7b3122),
			new HairColor("platinum", 0xffe5e4e2),
			new HairColor("blue", 0xff2a5db0),
			new HairColor("pink", 0xffe37ca7)
		};
	}
}
