package com.example.youti_jiaolian;

public final class StyleableIds {
	/**
	 * Entries are addressed by position, so reordering changes which id each index means.
	 */
	public static final int[] attrsFirst = { 2130771968, 2130771969 };
	public static final int[] attrsSecond = { 2130771971, 2130771972,
			2130771973, 2130771974, 2130771975, 2130771976, 2130771977,
			2130771978, 2130771979, 2130771980 };
	// The title bars read index 0 (back visible) and 1 (title).
	public static final int[] titleBarAttrs = { 2130771981, 2130771982 };
}
