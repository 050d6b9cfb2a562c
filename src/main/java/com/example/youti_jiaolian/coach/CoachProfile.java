package com.example.youti_jiaolian.coach;

import java.util.ArrayList;
import java.util.List;

public final class CoachProfile {
	public long coachId = 0;
	public String name = "";
	public String avatar = "";
	public String city = "";
	public double rating = 0;
	public String intro = "";
	public String score = "0";
	public List albums = new ArrayList();
}
