/*
 * Mutable record that pairs a coach's name, avatar, city, rating and intro with one comment's
 * score, text, date, id and untyped reply list; every field starts empty or zero.
 */
package com.example.youti_jiaolian.coach;

import java.util.ArrayList;
import java.util.List;

public final class CoachProfile {
	public long orderId = 0;
	public String name = "";
	public String avatarUrl = "";
	public String city = "";
	public double rating = 0;
	public String intro = "";
	public double score = 0;
	public String content = "";
	public String date = "";
	public String commentId = "";
	public List replies = new ArrayList();
}
