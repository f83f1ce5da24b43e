package com.zenretec.ads.utilities;

/**
 * This class contains the string constants used throughout
 * the entire code. These are <p> static final </p> constants
 * which remain same once loaded.
 * 
 */
public class PAAdProperties {

	public static final String PA_SDK_VERSION = "0.7.0";
	public static final String PA_USER_AGENT = "ZenreTec Ads 1.0 Android (alpha)";
	public static final String PA_GAMEID = "ZENRETEC_GAMEID";

	public static final String PA_AdServer_BaseURLString = "http://ads.adserver.example";

	/**
	 * These paths begin with a slash and the base URLs end without one, so plain concatenation
	 * gives a well-formed URL.
	 */
	public static final String PA_AdServer_InstallTrackingURL = "/api/install";
	public static final String PA_AdServer_TrackURL = "/api/events";
	public static final String PA_AdServer_InitURL = "/api/init";
	public static final String PA_AdServer_GetAdURL = "/api/ads.json";

	public static final String PA_AdServer_BaseURLString_LocalMachine = "http://devbox.example";
	public static final String PA_AdServer_Publisher = "samplepublisher";
	public static final String PA_AdServer_StatsURL = "/api/stats";
	public static final String PA_AdServer_LandingURL = "/api/landing";

	public static final String PA_AD_PROTOCOL = "4";
}
