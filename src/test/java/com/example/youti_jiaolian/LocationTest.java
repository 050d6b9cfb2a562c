/*
 * Fixes a GPS position with Driver.geo before each test, with Driver.DeviceGeocoder as the
 * geocoder shadow. It then checks that logging in stores the city and coordinates in the prefs,
 * and that LocationTestActivity prints a report built from that fix.
 */
package com.example.youti_jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The home screen's city and the location test screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Driver.DeviceGeocoder.class)
public class LocationTest {

	@Before
	public void gpsFix() {
		// Runs before every test, so each one sees the same latitude, longitude, city and address.
		Driver.geo(39.99, 116.33, "北京市", "北京市海淀区成府路");
	}

	@Test
	public void homeScreenStoresTheCity() {
		Driver d = Accounts.launcher();
		// Clearing the city first means the wait below passes only after the home screen has
		// written it again.
		d.youti().prefs.setCity("");
		Accounts.login(d, StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		d.waitFor("the city", () -> d.youti().prefs.getCity().equals("北京市"));
		// The coordinates are kept in the prefs as strings, so they are parsed and compared with a
		// tight 1e-9 tolerance.
		assertEquals(39.99, Double.parseDouble(d.youti().prefs.getLatitude()), 1e-9);
		assertEquals(116.33, Double.parseDouble(d.youti().prefs.getLongitude()), 1e-9);
	}

	@Test
	public void locationTestScreenShowsTheReport() {
		Driver d = new Driver(LocationTestActivity.class);
		d.click("location_test_btn");
		// The report is read only once its latitude line has appeared; the remaining lines are
		// then checked against that one snapshot.
		d.waitFor("the report", () -> d.text("location_text").contains("latitude : 39.99"));
		String report = d.text("location_text");
		assertTrue(report, report.contains("error code : 61"));
		assertTrue(report, report.contains("lontitude : 116.33"));
		assertTrue(report, report.contains("addr : 北京市海淀区成府路"));
	}
}
