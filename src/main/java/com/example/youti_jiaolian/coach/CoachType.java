/*
 * Value holder that pairs a sport type id with the string, color, icon and shape resource ids used
 * to show it. updateUserInfo reads nameResId.
 */
package com.example.youti_jiaolian.coach;

/**
 * One sport category of a coach, with the resources that show it (see SportCategories.create).
 */
public final class CoachType {
	public int typeId;
	public int nameResId;
	public int colorResId;
	public int navIconResId;
	public int shapeResId;

	public CoachType(int typeId, int titleRes, int colorRes, int navIconRes, int shapeRes) {
		this.typeId = typeId;
		this.nameResId = titleRes;
		this.colorResId = colorRes;
		this.navIconResId = navIconRes;
		this.shapeResId = shapeRes;
	}
}
