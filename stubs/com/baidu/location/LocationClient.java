/*
 * Plain stand-in of a device service (not the Baidu location SDK): the location client the home
 * screen and the location test screen hold. It answers from Android's own
 * android.location.LocationManager: the newest last-known fix of the GPS or network provider
 * (type code 61 for GPS, 161 for network), or type code 62 when there is no fix; the address and
 * city come from android.location.Geocoder when one is present.
 *   new LocationClient(Context)
 *   a(h listener)  registers a listener
 *   b()            requests one location; the answer goes to every listener later, through a
 *                  Handler on the calling thread's Looper (the main Looper when the calling thread
 *                  has none), never inside b() itself
 *   c()            stops: answers not yet delivered are dropped
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	private static final String TAG = "LocationClient";

	private final Context context;
	private final List<h> listeners = new ArrayList<h>();
	private final List<Pending> pending = new ArrayList<Pending>();

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null
				? context.getApplicationContext() : context;
	}

	/** Registers a listener for the answers. */
	public synchronized void a(h listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Requests one location; the answer is delivered on the calling thread's Looper. */
	public void b() {
		Looper looper = Looper.myLooper();
		if (looper == null) {
			looper = Looper.getMainLooper();
		}
		final Handler handler = new Handler(looper);
		final Pending task = new Pending(handler);
		synchronized (this) {
			pending.add(task);
		}
		handler.post(task);
	}

	/** Stops: answers requested and not yet delivered are dropped. */
	public void c() {
		synchronized (this) {
			for (Pending task : pending) {
				task.handler.removeCallbacks(task);
			}
			pending.clear();
		}
	}

	private void deliver(Pending task) {
		List<h> targets;
		synchronized (this) {
			if (!pending.remove(task)) {
				return;
			}
			targets = new ArrayList<h>(listeners);
		}
		BDLocation location = locate();
		for (h listener : targets) {
			listener.a(location);
		}
	}

	/** Builds the answer from the device's last known fixes. */
	private BDLocation locate() {
		BDLocation result = new BDLocation();
		Location fix = null;
		// Unlike the Baidu SDK, which works out a position through its own service, this stub
		// measures nothing. It only reads the providers' last-known fixes, so with none stored
		// every answer has type 62 and MIN_VALUE coordinates.
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null) {
			Location gps = lastKnown(manager, LocationManager.GPS_PROVIDER);
			Location network = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
			if (gps != null && (network == null || gps.getTime() >= network.getTime())) {
				fix = gps;
			} else {
				fix = network;
			}
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		if (fix == null) {
			result.locType = BDLocation.TypeCriteriaException;
			result.time = format.format(new Date());
			return result;
		}
		boolean isGps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
		result.locType = isGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		result.time = format.format(new Date(fix.getTime() > 0 ? fix.getTime() : System.currentTimeMillis()));
		result.latitude = fix.getLatitude();
		result.longitude = fix.getLongitude();
		result.radius = fix.getAccuracy();
		result.speed = fix.getSpeed() * 3.6f;
		result.direction = fix.getBearing();
		if (fix.getExtras() != null) {
			result.satellites = fix.getExtras().getInt("satellites", 0);
		}
		fillAddress(result);
		return result;
	}

	private static Location lastKnown(LocationManager manager, String provider) {
		try {
			return manager.getLastKnownLocation(provider);
		} catch (SecurityException e) {
			Log.w(TAG, "no location permission for " + provider);
		} catch (IllegalArgumentException e) {
			Log.w(TAG, "no provider " + provider);
		}
		return null;
	}

	private void fillAddress(BDLocation result) {
		if (!Geocoder.isPresent()) {
			return;
		}
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocation(result.latitude, result.longitude, 1);
			if (addresses == null || addresses.isEmpty()) {
				return;
			}
			Address address = addresses.get(0);
			if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
				result.address = address.getAddressLine(0);
			}
			String city = address.getLocality();
			if (city == null) {
				city = address.getSubAdminArea();
			}
			if (city == null) {
				city = address.getAdminArea();
			}
			if (city != null) {
				result.city = city;
			}
		} catch (Exception e) {
			Log.w(TAG, "no address: " + e);
		}
	}

	private final class Pending implements Runnable {
		final Handler handler;

		Pending(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			deliver(this);
		}
	}
}
