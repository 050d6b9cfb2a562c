/*
 * Mutable holder for one coach order, filled through setters after the no-argument constructor,
 * which starts with an empty time and zero status and score. describeStatus maps a status code to
 * a display label, and compareTo lets a list of orders be sorted by their time strings.
 */
package com.example.youti_jiaolian.order;

public final class CoachOrder implements Comparable {
	private int orderId;
	private String time;
	private float score;
	private int state;
	private int hours;
	private String avatarUrl;

	public CoachOrder() {
		time = "";
		state = 0;
		score = 0;
	}

	/**
	 * Codes 0 to 5, 8 and 9 each get a fixed label; any other code, such as 6, 7 or a negative
	 * value, falls through to the last label.
	 */
	public static String describeStatus(int status) {
		if (status == 0) {
			return "未支付";
		} else if (status == 1) {
			return "未开始";
		} else if (status == 2) {
			return "申请开始";
		} else if (status == 3) {
			return "服务中";
		} else if (status == 4) {
			return "申请结束";
		} else if (status == 5) {
			return "申请取消";
		} else if (status == 8) {
			return "已结束";
		} else if (status == 9) {
			return "已取消";
		}

		return "订单异常";
	}

	public final String getAvatarUrl() {
		return this.avatarUrl;
	}

	public final void setScore(float score) {
		this.score = score;
	}

	public final void setOrderId(int id) {
		this.orderId = id;
	}

	public final void setAvatarUrl(String url) {
		this.avatarUrl = url;
	}

	public final int getOrderId() {
		return this.orderId;
	}

	public final void setHours(int hours) {
		this.hours = hours;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final int getHours() {
		return this.hours;
	}

	public final void setState(int state) {
		this.state = state;
	}

	// Sorts by time, latest first
	@Override
	public final int compareTo(Object another) {
		String otherTime = ((CoachOrder) another).time;
		// Comparing the other order's time against this one reverses natural string order: a time
		// "b" sorts before "a". This follows the calendar only if all times share one zero-padded
		// format.
		return otherTime.compareTo(this.time);
	}

	public final String getTime() {
		return this.time;
	}

	public final int getState() {
		return this.state;
	}

	public final float getScore() {
		return this.score;
	}
}
