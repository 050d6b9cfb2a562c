/*
 * Plain stand-in of a device service (not the Baidu location SDK): the location answer that
 * com.baidu.location.LocationClient hands to its listeners (interface h). It carries the getters
 * the app reads, under the SDK's shipped (shortened) names:
 *   a() time "yyyy-MM-dd HH:mm:ss"   b() latitude    c() longitude    d() speed (km/h)
 *   e() radius (m)                   f() type code: 61 GPS fix, 161 network fix, 62 no fix
 *   g() satellites                   h() direction (degrees)           i() address
 *   j() city                         l() operator (0 = unknown)
 */
package com.baidu.location;

public class BDLocation {

	/** A GPS fix. */
	public static final int TypeGpsLocation = 61;
	/** No fix could be had. */
	public static final int TypeCriteriaException = 62;
	/** A network (cell / Wi-Fi) fix. */
	public static final int TypeNetWorkLocation = 161;

	String time = "";
	int locType = TypeCriteriaException;
	// The SDK reports 4.9E-324 for a coordinate it does not have.
	double latitude = Double.MIN_VALUE;
	double longitude = Double.MIN_VALUE;
	float radius;
	float speed;
	int satellites;
	float direction;
	String address = "";
	String city = "";
	int operators;

	BDLocation() {
	}

	/** Time of the fix. */
	public String a() {
		return time;
	}

	/** Latitude. */
	public double b() {
		return latitude;
	}

	/** Longitude. */
	public double c() {
		return longitude;
	}

	/** Speed in km/h. */
	public float d() {
		return speed;
	}

	/** Accuracy radius in metres. */
	public float e() {
		return radius;
	}

	/** Type code: 61 GPS, 161 network, 62 no fix. */
	public int f() {
		return locType;
	}

	/** Number of satellites used (GPS fix). */
	public int g() {
		return satellites;
	}

	/** Direction of travel in degrees. */
	public float h() {
		return direction;
	}

	/** Address text, "" when unknown. */
	public String i() {
		return address;
	}

	/** City name, "" when unknown. */
	public String j() {
		return city;
	}

	/** Mobile operator: 0 unknown. */
	public int l() {
		return operators;
	}
}
