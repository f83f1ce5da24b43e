package com.zenretec.ads.implementation.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Looks up the device's last known location fix; the ad requests send it while it is fresh.
 */
public class LocationUpdateRunnable implements Runnable {

	private Activity activity;
	private long expiryIntervalInMillis;
	private Location location = null;

	public LocationUpdateRunnable(Activity activity, long expiryIntervalInMillis)
	{
		this.activity = activity;
		this.expiryIntervalInMillis = expiryIntervalInMillis;
	}

	/**
	 * Keeps the newest fix of any provider. Without the location permission there is none.
	 */
	@Override
	public void run()
	{
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null)
			return;
		try {
			for (String provider : locationManager.getProviders(false)) {
				Location fix = locationManager.getLastKnownLocation(provider);
				if (fix != null && (location == null || fix.getTime() > location.getTime()))
					location = fix;
			}
		} catch (SecurityException e) {
		}
	}

	/**
	 * The fix found by run, or null when there is none or it is older than the expiry interval.
	 */
	public Location getLocation()
	{
		if (location == null || System.currentTimeMillis() - location.getTime() > expiryIntervalInMillis)
			return null;
		return location;
	}
}
