package com.zenretec.ads.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.zenretec.ads.implementation.banner.PAAdBannerCommonData;
import com.zenretec.ads.implementation.cache.PABannerCache;
import com.zenretec.ads.implementation.landing.PALandingInfo;
import com.zenretec.ads.implementation.landing.PALandingTemplateManager;
import com.zenretec.ads.implementation.location.LocationUpdateRunnable;
import com.zenretec.ads.implementation.location.PAAdLocationInfo;
import com.zenretec.ads.implementation.network.PAAdJsonResponse;
import com.zenretec.ads.implementation.network.PAAdResponse;
import com.zenretec.ads.implementation.network.PAAdResponseError;
import com.zenretec.ads.implementation.network.PAAdServerAPIManager;
import com.zenretec.ads.statistics.PAAdStatisticsManager;
import com.zenretec.ads.statistics.PABannerRequestInfo;
import com.zenretec.ads.utilities.PAAdProperties;
import com.zenretec.ads.utilities.PAUtil;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * The ads library's entry point. The app creates it with its Activity, its game id and the banner
 * size, calls start, shows the banner at the head of the cache and reports its impressions and
 * clicks. Every method runs on the UI thread, and the server's answers come back to the
 * handle... methods there.
 */
public class PAAdManager {

	private final String kPAAdInitResponseCity = "city";
	private final String kPAAdInitResponseCountry = "country";
	private final String kPAAdInitResponseRegion = "region";
	private final String kPAAdInitResponsePostal = "postal";
	private final String kPAAdInitResponseGeoTimestamp = "geo_timestamp";
	private final String kPAAdInitResponseLatitude = "lat";
	private final String kPAAdInitResponseLongitude = "lon";

	private final String kPAAdResponseRequestId = "request_id";
	private final String kPAAdResponseAdNetwork = "ad_network";
	private final String kPAAdResponseAdNetworkType = "ad_network_type";
	private final String kPAAdResponseLandingVersion = "landing_version";
	private final String kPAAdResponseCategory = "category";
	private final String kPAAdResponseImageUrl = "image_url";

	/**
	 * An app-private file that exists once the server has acknowledged the installation.
	 */
	private final String kPAAdInstallationTrackedFile = "PA-InstallationTracked";
	private final int kPAAdBannerCacheSize = 3;

	public String gameID_PA;
	public int bannerWidth;
	public int bannerHeight;
	/**
	 * Read for every request, so it can be pointed at another server at any time.
	 */
	public String adServerBaseUrl = PAAdProperties.PA_AdServer_BaseURLString;
	public LocationUpdateRunnable locationUpdater = null;
	/**
	 * A device fix older than this is not sent.
	 */
	public long locationExpiryInterval = 15 * 60 * 1000;
	public PAAdLocationInfo pAAdLocationInfo = null;

	private Activity activity;
	private PAAdServerAPIManager pAAdServerAPIManager;
	private PALandingTemplateManager pALandingTemplateManager;
	private PABannerCache pABannerCache;
	private JSONObject targetParams = null;
	private JSONObject testingParams = null;
	/**
	 * What belongs to each cached banner: its own ad request's timings and its image. The ads whose
	 * image or landing template was asked for wait in order, as their answers come back in order.
	 */
	private HashMap<PAAdJsonResponse, PABannerRequestInfo> bannerRequestInfos = new HashMap<PAAdJsonResponse, PABannerRequestInfo>();
	private HashMap<PAAdJsonResponse, Bitmap> bannerImages = new HashMap<PAAdJsonResponse, Bitmap>();
	private ArrayDeque<PAAdJsonResponse> imageRequests = new ArrayDeque<PAAdJsonResponse>();
	private ArrayDeque<PAAdJsonResponse> landingTemplateRequests = new ArrayDeque<PAAdJsonResponse>();

	public PAAdManager(Activity activity, String gameID, int bannerWidth, int bannerHeight)
	{
		this.activity = activity;
		this.gameID_PA = gameID;
		this.bannerWidth = bannerWidth;
		this.bannerHeight = bannerHeight;
		this.pAAdServerAPIManager = new PAAdServerAPIManager(activity, this);
		this.pALandingTemplateManager = new PALandingTemplateManager(activity, this);
		this.pABannerCache = new PABannerCache(kPAAdBannerCacheSize);
	}

	/**
	 * Tracks the installation until the server has acknowledged it, then sends the init request;
	 * its response asks for the first ad.
	 */
	public void start()
	{
		if(PAUtil.readData(activity, kPAAdInstallationTrackedFile) == null)
			pAAdServerAPIManager.sendTrackInstallationRequest();
		pAAdServerAPIManager.sendInitRequest();
	}

	public void requestAd()
	{
		PAAdStatisticsManager.getSingletonStatisticsManager().createBannerRequestInfo();
		pAAdServerAPIManager.sendAdRequest();
	}

	public void trackImpression()
	{
		pAAdServerAPIManager.sendTrackImpressionRequest(getCommonData(pABannerCache.getAdFromCache()));
	}

	/**
	 * A primary click is on the banner, a secondary one on its landing page.
	 */
	public void trackClick(boolean isPrimaryClick)
	{
		pAAdServerAPIManager.sendTrackClickRequest(getCommonData(pABannerCache.getAdFromCache()), isPrimaryClick);
	}

	/**
	 * Sends the shown banner's ad cycle statistics and rolls the cache over to the next banner.
	 */
	public void endBannerCycle()
	{
		if(!pABannerCache.hasBanner())
			return;
		PAAdStatisticsManager statisticsManager = PAAdStatisticsManager.getSingletonStatisticsManager();
		PAAdJsonResponse shownBanner = pABannerCache.getAdFromCache();
		pAAdServerAPIManager.sendAdCycleStatisticsRequest(getCommonData(shownBanner), bannerRequestInfos.remove(shownBanner));
		bannerImages.remove(shownBanner);
		pABannerCache.rollOverCache();
		showCacheSize(statisticsManager);
	}

	/**
	 * The banner to show, or null when the cache is empty.
	 */
	public PAAdJsonResponse getCurrentBanner()
	{
		return pABannerCache.getAdFromCache();
	}

	/**
	 * The shown banner's image, or null until it has arrived or when it could not be fetched.
	 */
	public Bitmap getBannerImage()
	{
		return bannerImages.get(pABannerCache.getAdFromCache());
	}

	/**
	 * The stored landing template of the shown banner's network, or null when it has none.
	 */
	public PALandingInfo getLandingInfo()
	{
		return pALandingTemplateManager.getLandingInfo(getCommonData(pABannerCache.getAdFromCache()));
	}

	/**
	 * The shown banner's ad response as a JSON string, or null when the cache is empty.
	 */
	public String getResponseData()
	{
		PAAdJsonResponse shownBanner = pABannerCache.getAdFromCache();
		return (shownBanner == null) ? null : shownBanner.getJsonValue().toString();
	}

	public String getPackageID()
	{
		return activity.getPackageName();
	}

	/**
	 * Targeting and testing parameters are sent with every request; see
	 * PAServerRequest.fetchCommonParameters.
	 */
	public void setTargetParams(JSONObject targetParams)
	{
		this.targetParams = targetParams;
	}

	public boolean hasTargetingParams()
	{
		return targetParams != null && targetParams.length() > 0;
	}

	public JSONObject getTargetParams()
	{
		return targetParams;
	}

	public void setTestingParams(JSONObject testingParams)
	{
		this.testingParams = testingParams;
	}

	public boolean hasTestingParams()
	{
		return testingParams != null && testingParams.length() > 0;
	}

	public JSONObject getTestingParams()
	{
		return testingParams;
	}

	public void handleTrackInstallationResponse(PAAdResponse response)
	{
		if(isSuccess(response))
			PAUtil.writeData(activity, kPAAdInstallationTrackedFile, PAUtil.getTimestampInRFC3339Format());
	}

	/**
	 * Keeps the location the server gives and asks for an ad, whether or not the init succeeded.
	 */
	public void handleInitRequestResponse(PAAdResponse response)
	{
		if(response instanceof PAAdJsonResponse)
		{
			JSONObject json = ((PAAdJsonResponse) response).getJsonValue();
			PAAdLocationInfo locationInfo = new PAAdLocationInfo();
			locationInfo.city = json.optString(kPAAdInitResponseCity, null);
			locationInfo.country = json.optString(kPAAdInitResponseCountry, null);
			locationInfo.region = json.optString(kPAAdInitResponseRegion, null);
			locationInfo.postal = json.optString(kPAAdInitResponsePostal, null);
			locationInfo.timestamp = json.optString(kPAAdInitResponseGeoTimestamp, null);
			locationInfo.latitude = json.optString(kPAAdInitResponseLatitude, null);
			locationInfo.longitude = json.optString(kPAAdInitResponseLongitude, null);
			pAAdLocationInfo = locationInfo;
		}

		PAAdStatisticsManager statisticsManager = PAAdStatisticsManager.getSingletonStatisticsManager();
		if(pAAdLocationInfo != null && pAAdLocationInfo.isInfoValid())
			statisticsManager.setTextInLocationState("Location " + pAAdLocationInfo.city + ", " + pAAdLocationInfo.country, Color.GREEN);
		else
			statisticsManager.setTextInLocationState("Location unknown", Color.RED);

		requestAd();
	}

	/**
	 * An error response (no ads, a bad status or bad JSON) is shown and nothing is cached.
	 */
	public void handleAdRequestResponse(PAAdResponse response)
	{
		PAAdStatisticsManager statisticsManager = PAAdStatisticsManager.getSingletonStatisticsManager();
		if(!(response instanceof PAAdJsonResponse))
		{
			statisticsManager.setTextInAdDisplayState("No ad: " + response, Color.RED);
			return;
		}

		PAAdJsonResponse adResponse = (PAAdJsonResponse) response;
		PAAdBannerCommonData commonData = getCommonData(adResponse);

		if(pABannerCache.canAddBanner())
		{
			pABannerCache.addNewBannerToCache(adResponse);
			bannerRequestInfos.put(adResponse, statisticsManager.getLatestBannerRequestInfo());
			showCacheSize(statisticsManager);
		}

		// Null once the statistics module has been stopped.
		PABannerRequestInfo requestInfo = statisticsManager.getLatestBannerRequestInfo();
		if(requestInfo != null)
			requestInfo.setBannerRequestFinished();
		statisticsManager.setTextInAdDisplayState("Ad " + commonData.requestId, Color.GREEN);

		if(pALandingTemplateManager.needsLandingInfo(commonData))
		{
			landingTemplateRequests.add(adResponse);
			pAAdServerAPIManager.sendLandingTemplateRequest(commonData);
		}

		String imageUrl = adResponse.getJsonValue().optString(kPAAdResponseImageUrl, null);
		if(imageUrl != null)
		{
			imageRequests.add(adResponse);
			pAAdServerAPIManager.sendGetImageRequest(imageUrl);
		}
	}

	public void handleLandingPageTemplate(PAAdResponse response)
	{
		PAAdJsonResponse adResponse = landingTemplateRequests.poll();
		boolean stored = (response instanceof PAAdJsonResponse)
				&& pALandingTemplateManager.createLandingPageTemplate(response, adResponse, getCommonData(adResponse));

		if(stored)
			PAAdStatisticsManager.getSingletonStatisticsManager().setTextInLandingTemplateState("Landing template stored", Color.GREEN);
		else
			PAAdStatisticsManager.getSingletonStatisticsManager().setTextInLandingTemplateState("Landing template failed: " + response, Color.RED);
	}

	/**
	 * The image goes with the ad it was asked for while that ad is cached; a null bitmap, when the
	 * image could not be fetched, leaves that ad without one.
	 */
	public void handleGetImageResponse(Bitmap bitmap)
	{
		PAAdJsonResponse adResponse = imageRequests.poll();
		if(bannerRequestInfos.containsKey(adResponse))
			bannerImages.put(adResponse, bitmap);
	}

	public void handleTrackImpressionResponse(PAAdResponse response)
	{
		if(isSuccess(response))
			PAAdStatisticsManager.getSingletonStatisticsManager().addImpressionSuccess();
		else
			PAAdStatisticsManager.getSingletonStatisticsManager().addImpressionFailed();
	}

	/**
	 * Primary and secondary clicks count alike.
	 */
	public void handleTrackClickResponse(PAAdResponse response, boolean isPrimaryClick)
	{
		if(isSuccess(response))
			PAAdStatisticsManager.getSingletonStatisticsManager().addClickSuccess();
		else
			PAAdStatisticsManager.getSingletonStatisticsManager().addClickFailed();
	}

	public void handleAdCycleStatisticsResponse(PAAdResponse response)
	{
		Log.d("PAAdManager", "ad cycle statistics " + (isSuccess(response) ? "sent" : "failed: " + response));
	}

	private void showCacheSize(PAAdStatisticsManager statisticsManager)
	{
		statisticsManager.setTextInCacheSize("Cache size " + pABannerCache.getSize(), Color.WHITE);
	}

	private static boolean isSuccess(PAAdResponse response)
	{
		return response != null && !(response instanceof PAAdResponseError);
	}

	/**
	 * Null for a null response.
	 */
	private PAAdBannerCommonData getCommonData(PAAdJsonResponse adResponse)
	{
		if(adResponse == null)
			return null;
		JSONObject json = adResponse.getJsonValue();
		return new PAAdBannerCommonData(json.optString(kPAAdResponseAdNetworkType, null), json.optInt(kPAAdResponseLandingVersion, 0),
				json.optString(kPAAdResponseAdNetwork, null), json.optString(kPAAdResponseRequestId, null), json.optString(kPAAdResponseCategory, null));
	}
}
