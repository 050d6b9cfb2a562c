/*
 * Turns each location fix for LocationTestActivity into a multi-line report, logs it, and posts it
 * to the activity's handler so LocationTextUpdater writes it into locationText. The extra fields
 * appended depend on which type constant f() matches, GPS or network; any other value gets only
 * the common fields.
 */
package com.example.youti_jiaolian;

import android.util.Log;

import com.baidu.location.BDLocation;

/**
 * listener
 */
public final class BaiduLocationListener implements com.baidu.location.h {

	final LocationTestActivity activity;

	public BaiduLocationListener(LocationTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(BDLocation location) {
		// 256 is only an initial capacity; a longer report simply grows the buffer.
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.a());// 获取时间
		sb.append("\nerror code : ");
		sb.append(location.f());// 获取错误码
		sb.append("\nlatitude : ");
		sb.append(location.b());// 获取纬度信息
		sb.append("\nlontitude : ");
		sb.append(location.c());// 获取经度信息
		sb.append("\nradius : ");
		sb.append(location.e());// 获取半径信息

		if (location.f() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.d());// 获取速度信息
			sb.append("\nsatellite : ");
			sb.append(location.g());// 获取卫星数
			sb.append("\ndirection : ");
			sb.append(location.h());// 获取角度信息
			sb.append("\naddr : ");
			sb.append(location.i());// 获取地址信息
		} else if (location.f() == BDLocation.TypeNetWorkLocation) {
			sb.append("\naddr : ");
			sb.append(location.i());
			sb.append("\noperationers : ");
			sb.append(location.l());// 获取运行商信息
		}

		Log.i("BaiduLocationApiDem", sb.toString());
		// setText happens later in the Runnable the handler runs, not inside this callback.
		activity.handler.post(new LocationTextUpdater(this, sb));

		// 定位请求停止
		if (location.f() != 0)
			activity.locationClient.c();
	}
}
