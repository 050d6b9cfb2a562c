/*
 * Records the city and coordinates from a location fix in the shared preferences for
 * MainScreenActivity. Only a GPS or network type yields a city; any other type, or an empty city,
 * saves nothing. Latitude and longitude are stored as text through concatenation with an empty
 * string.
 */
package com.example.youti_jiaolian;

import com.baidu.location.BDLocation;

/**
 * stores the located city and coordinates
 */
public final class CityLocationListener implements com.baidu.location.h {

	final MainScreenActivity activity;

	public CityLocationListener(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(BDLocation location) {
		// Starting empty lets the length check below skip saving when no city was read.
		String city = "";
		if (location.f() == BDLocation.TypeNetWorkLocation) {
			city = location.j();// 获取城市信息
		}else if (location.f() == BDLocation.TypeGpsLocation) {
			city = location.j();// 获取城市信息
		}
		// save it
		if (city.length()>0){
			((YoutiApplication) activity.getApplication()).prefs.setCity(city);
			((YoutiApplication) activity.getApplication()).prefs.setLatitude(location.b()+"");
			((YoutiApplication) activity.getApplication()).prefs.setLongitude(location.c()+"");
		}
			
		// 定位请求停止
		if (location.f() != 0)
			activity.locationClient.c();
	}
}
