package com.example.youti_jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.StandInServer;

/** J12 the home screen's city, J13 the location test screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.BeijingGeocoder.class)
public class LocationTest {

	/** A device geocoder that knows the city (Robolectric's answers no address). */
	@Implements(Geocoder.class)
	public static class BeijingGeocoder {
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address a = new Address(Locale.CHINA);
			a.setLocality("北京市");
			a.setAddressLine(0, "北京市海淀区成府路");
			return Collections.singletonList(a);
		}
	}

	@Before
	public void gpsFix() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.99);
		fix.setLongitude(116.33);
		fix.setAccuracy(12f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	@Test
	public void homeScreenStoresTheCity() {
		Driver d = Accounts.launcher();
		d.youti().prefs.setCity("");
		Accounts.login(d, StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		d.waitFor("the city", () -> d.youti().prefs.getCity().equals("北京市"));
		assertEquals(39.99, Double.parseDouble(d.youti().prefs.getWgsLocation()), 1e-9);
		assertEquals(116.33, Double.parseDouble(d.youti().prefs.getGcjLocation()), 1e-9);
	}

	@Test
	public void locationTestScreenShowsTheReport() {
		Driver d = new Driver(LocationTestActivity.class);
		d.click("location_test_btn");
		d.waitFor("the report", () -> d.text("location_text").contains("latitude : 39.99"));
		String report = d.text("location_text");
		assertTrue(report, report.contains("error code : 61"));
		assertTrue(report, report.contains("lontitude : 116.33"));
		assertTrue(report, report.contains("addr : 北京市海淀区成府路"));
	}
}
