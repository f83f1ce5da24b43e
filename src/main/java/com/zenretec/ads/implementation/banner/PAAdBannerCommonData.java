package com.zenretec.ads.implementation.banner;

/**
 * What the ad response tells about one banner, sent back with its events and statistics.
 */
public class PAAdBannerCommonData {

	public String adNetworkType;
	/**
	 * The version of the network's landing template; 0 when the ad needs none.
	 */
	public int landingVersion;
	public String networkId;
	public String requestId;
	public String category;

	public PAAdBannerCommonData(String adNetworkType, int landingVersion, String networkId, String requestId, String category)
	{
		this.adNetworkType = adNetworkType;
		this.landingVersion = landingVersion;
		this.networkId = networkId;
		this.requestId = requestId;
		this.category = category;
	}
}
