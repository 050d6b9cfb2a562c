/*
 * Mutable holder for a badge's four text fields, all starting empty.
 */
package com.example.youti_jiaolian.coach;

public final class CoachBadge {
	public String title = "";
	public String name = "";
	public String date = "";
	public String content = "";
}
