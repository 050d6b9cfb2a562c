package com.example.youti_jiaolian.coach;

public final class CoachBadge {
	public String title = "";
	public String subtitle = "";
	public String tag = "";
	public String icon = "";
}
