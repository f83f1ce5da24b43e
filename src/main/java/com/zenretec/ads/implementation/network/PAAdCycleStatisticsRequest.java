/*
 * Builds and sends the ad cycle statistics report for one banner. startAsyncTask takes the common
 * parameters from PAServerRequest and adds the banner, page load and page close durations from
 * PABannerRequestInfo, plus the banner's request id. It then runs AdCycleStatisticsTask, which
 * calls sendAdCycleStatisticsData in the background and afterwards handleResponse. handleResponse
 * forwards the result to the ad manager if the manager is still reachable.
 */
package com.zenretec.ads.implementation.network;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.implementation.banner.PAAdBannerCommonData;
import com.zenretec.ads.statistics.PABannerRequestInfo;
import com.zenretec.ads.utilities.PAAdProperties;

import org.json.JSONException;
import org.json.JSONObject;

public class PAAdCycleStatisticsRequest extends PAServerRequest{

	private PABannerRequestInfo requestInfo;
	private PAAdBannerCommonData commonData;

	private final String kPAAdCycleParamBannerLoaded = "banner_loaded";
	private final String kPAAdCycleParamPageLoaded = "page_loaded";
	private final String kPAAdCycleParamPageFullyLoaded = "page_loaded_fully";
	private final String kPAAdCycleParamPageClosed = "page_closed";
	
	public PAAdCycleStatisticsRequest(Context context, PAAdManager pAAdManager,PAAdServerAPIManager pAAdServerAPIManager, String bUrl, PAAdBannerCommonData commonData, PABannerRequestInfo requestInfo)
	{
		super(context,pAAdManager,pAAdServerAPIManager, bUrl);
		this.commonData = commonData;
		this.requestInfo = requestInfo;
	}
	
	@Override
	public void startAsyncTask() {

		super.startAsyncTask();
		AdCycleStatisticsTask pAAdCycleStatisticsTask = new AdCycleStatisticsTask(this);
		JSONObject jsonParam = fetchCommonParameters();
		if(jsonParam!=null)
		{
			
			// -1.0 marks an unknown duration and is sent as it stands when there is no request
			// info.
			double bannerDuration = -1.0;
			double pageLoadDuration = -1.0;
			double pageCloseDuration = -1.0;
			
			if(requestInfo!=null)
			{
				bannerDuration = requestInfo.getBannerRequestDuration();
				pageLoadDuration = requestInfo.getPageLoadDuration();
				pageCloseDuration = requestInfo.getPageCloseDuration();
			}
			
			String pageLoadFully = "0";
			// The page counts as fully loaded only when both times are known and closing came
			// after loading. For example, load 1.5 and close 4.0 give "1", while a missing load
			// time keeps "0".
			if(pageLoadDuration!=-1 && pageCloseDuration!=-1)
				pageLoadFully = (pageCloseDuration>pageLoadDuration)?"1":"0";

			try {
				
				// Durations are sent as strings, so an unknown one goes out as the text "-1.0".
				jsonParam.put(kPAAdCycleParamBannerLoaded,""+bannerDuration);
				jsonParam.put(kPAAdCycleParamPageLoaded,""+pageLoadDuration);
				jsonParam.put(kPAAdCycleParamPageFullyLoaded,pageLoadFully);
				jsonParam.put(kPAAdCycleParamPageClosed,""+pageCloseDuration);
				if(commonData!=null)
					jsonParam.put(kPAAdRequestParamRequestId, commonData.requestId);
			} catch (JSONException e) {}
			// When fetchCommonParameters returns null, no task runs and the manager never receives
			// a response.
			pAAdCycleStatisticsTask.execute(jsonParam);
		}
	}
	
	@Override
	public void handleResponse(PAAdResponse response) {

		super.handleResponse(response);
		if(pAAdManagerReference !=null)
		{
			PAAdManager pAAdManager = pAAdManagerReference.get();
			if (pAAdManager != null)
				pAAdManager.handleAdCycleStatisticsResponse(response);
		}
	}
	
	protected PAAdResponse sendAdCycleStatisticsData(JSONObject adCycleObj) {
 		
		// request type 6: ad cycle statistics
		return httpFunction(baseUrl + PAAdProperties.PA_AdServer_StatsURL, adCycleObj, 6, kPAAdDefaultHttpRequestTimeoutInMillis, "GET");
	}

}
