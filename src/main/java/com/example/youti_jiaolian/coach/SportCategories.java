/*
 * Builds a CoachType from a numeric sport type id by looking up its title string, nav icon, colour
 * and background shape resources. Titles and icons are indexed directly by the id and cover ids 1
 * to 18, with slot 0 an empty placeholder. Colours and shapes repeat in a cycle of six. Id 0
 * yields null, and an id outside 0 to 18 throws ArrayIndexOutOfBoundsException on the title
 * lookup.
 */
package com.example.youti_jiaolian.coach;

import com.example.youti_jiaolian.R;

public final class SportCategories {
	/**
	 * Six entries, picked by typeId % 6: id 6 gives 0 (wudao, matching title slot 6) and id 7
	 * gives 1 (wangqiu).
	 */
	private static int[] colorIds = new int[] { R.color.color_wudao,
			R.color.color_wangqiu, R.color.color_jianshen, R.color.color_yujia,
			R.color.color_youyong, R.color.color_yumaoqiu };
	/**
	 * Must stay in the same order and length as colorIds, because create indexes it with
	 * colorIds.length.
	 */
	private static int[] drawableIds = new int[] { R.drawable.shape_wudao,
			R.drawable.shape_wangqiu, R.drawable.shape_jianshen,
			R.drawable.shape_yujia, R.drawable.shape_youyong,
			R.drawable.shape_yumaoqiu };
	/**
	 * Indexed by typeId itself, so it must stay aligned with navIconIds; slot 0 is unused because
	 * create returns early for id 0.
	 */
	private static int[] titleIds = new int[] { 0, R.string.index_wangqiu,
			R.string.index_jianshen, R.string.index_yujia,
			R.string.index_youyong, R.string.index_yumaoqiu,
			R.string.index_wudao, R.string.index_gaoerfu,
			R.string.index_lanqiu, R.string.index_taiqiu,
			R.string.index_taiquandao, R.string.index_zuqiu,
			R.string.index_mashu, R.string.index_pingpang,
			R.string.index_wushu, R.string.index_jianmeicao,
			R.string.index_jijian, R.string.index_sheji,
			R.string.index_baolingqiu };
	private static int[] navIconIds = new int[] { 0, R.drawable.home_nav_wangqiu,
			R.drawable.home_nav_jianshen, R.drawable.home_nav_yujia,
			R.drawable.home_nav_youyong, R.drawable.home_nav_yumaoqiu,
			R.drawable.home_nav_wudao, R.drawable.home_nav_gaoerfu,
			R.drawable.home_nav_lanqiu, R.drawable.home_nav_taiqiu,
			R.drawable.home_nav_taiquandao, R.drawable.home_nav_zuqiu,
			R.drawable.home_nav_mashu, R.drawable.home_nav_pingpangqiu,
			R.drawable.home_nav_wushu, R.drawable.home_nav_jianmeicao,
			R.drawable.home_nav_jijian, R.drawable.home_nav_sheji,
			R.drawable.home_nav_baolingqiu };

	/**
	 * Example: typeId 8 takes title and icon from slot 8 and colour and shape from slot 8 % 6 = 2.
	 */
	public static CoachType create(int typeId) {
		CoachType item = null;
		if (typeId != 0) {
			item = new CoachType(typeId, titleIds[typeId],
					colorIds[(typeId % colorIds.length)],
					navIconIds[typeId],
					drawableIds[(typeId % colorIds.length)]);
		}
		return item;
	}
}
