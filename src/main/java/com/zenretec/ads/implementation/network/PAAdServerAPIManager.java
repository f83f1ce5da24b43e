/*
 * Turns each call from PAAdManager into one request object of the matching kind and starts it.
 * Every request gets the same context, the manager, this object and the manager's base URL as read
 * at that moment. Any extra data, such as the banner's common data, an image URL, the click kind
 * or the banner's timings, goes to that request's constructor as passed in.
 */
package com.zenretec.ads.implementation.network;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.implementation.banner.PAAdBannerCommonData;
import com.zenretec.ads.statistics.PABannerRequestInfo;

import java.util.ArrayList;

/**
 * Creates each request to the ad server, keeps it in connectionArray while it runs and starts it.
 * A request removes itself from the list in PAServerRequest.handleResponse. Requests must be sent
 * from the UI thread.
 */
public class PAAdServerAPIManager {

	/**
	 * Holds the started requests that have not been removed yet; adds here take this object's
	 * lock.
	 */
	public ArrayList<PAServerRequest> connectionArray = new ArrayList<PAServerRequest>();

	private Context context;
	private PAAdManager pAAdManager;

	public PAAdServerAPIManager(Context context, PAAdManager pAAdManager)
	{
		this.context = context;
		this.pAAdManager = pAAdManager;
	}

	public void sendInitRequest()
	{
		// The base URL is read when the call is made, so changing adServerBaseUrl on the manager
		// takes effect from the next request on; the same holds for every send method below.
		start(new PAInitRequest(context, pAAdManager, this, pAAdManager.adServerBaseUrl));
	}

	public void sendTrackInstallationRequest()
	{
		start(new PATrackInstallationRequest(context, pAAdManager, this, pAAdManager.adServerBaseUrl));
	}

	public void sendAdRequest()
	{
		start(new PAAdRequest(context, pAAdManager, this, pAAdManager.adServerBaseUrl));
	}

	public void sendLandingTemplateRequest(PAAdBannerCommonData commonData)
	{
		start(new PALandingTemplateRequest(context, pAAdManager, this, pAAdManager.adServerBaseUrl, commonData));
	}

	public void sendGetImageRequest(String imageUrl)
	{
		start(new PAGetImageRequest(context, pAAdManager, this, pAAdManager.adServerBaseUrl, imageUrl));
	}

	public void sendTrackImpressionRequest(PAAdBannerCommonData commonData)
	{
		start(new PATrackImpressionRequest(context, pAAdManager, this, pAAdManager.adServerBaseUrl, commonData));
	}

	public void sendTrackClickRequest(PAAdBannerCommonData commonData, boolean isPrimaryClick)
	{
		start(new PATrackClickRequest(context, pAAdManager, this, pAAdManager.adServerBaseUrl, commonData, isPrimaryClick));
	}

	public void sendAdCycleStatisticsRequest(PAAdBannerCommonData commonData, PABannerRequestInfo requestInfo)
	{
		start(new PAAdCycleStatisticsRequest(context, pAAdManager, this, pAAdManager.adServerBaseUrl, commonData, requestInfo));
	}

	private void start(PAServerRequest request)
	{
		synchronized(this)
		{
			// The request is listed before its task starts, so it is already in the list by the
			// time its response arrives.
			connectionArray.add(request);
		}
		// Started outside the lock, so the lock covers only the list add.
		request.startAsyncTask();
	}
}
