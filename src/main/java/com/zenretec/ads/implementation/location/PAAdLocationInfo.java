package com.zenretec.ads.implementation.location;

/**
 * Where the ad server places the device by its IP address, from the init response. Each value
 * is null when the server did not send it.
 */
public class PAAdLocationInfo {

	public String city;
	public String country;
	public String region;
	public String postal;
	public String timestamp;
	public String latitude;
	public String longitude;

	/**
	 * True when the server placed the device at all: a country or both coordinates.
	 */
	public boolean isInfoValid()
	{
		return country != null || (latitude != null && longitude != null);
	}
}
