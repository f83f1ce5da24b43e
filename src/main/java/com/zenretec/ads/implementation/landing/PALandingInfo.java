package com.zenretec.ads.implementation.landing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One network's landing page template, as stored by PALandingTemplateManager, together with the ad
 * response it is shown for.
 */
public class PALandingInfo {

	private final String kPAAdLandingPageType = "type";
	private final String kPAAdLandingPageData = "data";
	private final String kPAAdLandingNetworkType = "ad_network_type";
	private final String kPAAdLandingVersion = "landing_version";
	private final String kPAAdLandingNetworkId = "ad_network";

	public String pageType;
	public String pageData;
	public String adNetworkType;
	public int landingVersion;
	public String networkId;
	public String adResponse;

	public PALandingInfo(String pageType, String pageData, String adNetworkType, int landingVersion, String networkId, String adResponse)
	{
		this.pageType = pageType;
		this.pageData = pageData;
		this.adNetworkType = adNetworkType;
		this.landingVersion = landingVersion;
		this.networkId = networkId;
		this.adResponse = adResponse;
	}

	/**
	 * Reads a template stored by getJsonString. Keys that are missing, or a string that does not
	 * parse, leave their fields null and the version 0.
	 */
	public PALandingInfo(String jsonString, String adResponse)
	{
		this.adResponse = adResponse;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			pageType = jsonObject.optString(kPAAdLandingPageType, null);
			pageData = jsonObject.optString(kPAAdLandingPageData, null);
			adNetworkType = jsonObject.optString(kPAAdLandingNetworkType, null);
			landingVersion = jsonObject.optInt(kPAAdLandingVersion, 0);
			networkId = jsonObject.optString(kPAAdLandingNetworkId, null);
		} catch (JSONException e) {
		}
	}

	/**
	 * The template without the ad response, which is read anew for each ad.
	 */
	public String getJsonString()
	{
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(kPAAdLandingPageType, pageType);
			jsonObject.put(kPAAdLandingPageData, pageData);
			jsonObject.put(kPAAdLandingNetworkType, adNetworkType);
			jsonObject.put(kPAAdLandingVersion, landingVersion);
			jsonObject.put(kPAAdLandingNetworkId, networkId);
		} catch (JSONException e) {
		}
		return jsonObject.toString();
	}
}
