/*
 * Reports an ad impression to the ad server as a GET on the track URL. startAsyncTask reads the
 * user agent and takes the common parameters. It adds ad_network, request_id and category from the
 * banner data plus type=imp, and hands the object to a TrackImpressionTask. trackImpression
 * performs the request, and handleResponse unregisters the request and passes the result to the
 * manager.
 */
package com.zenretec.ads.implementation.network;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.implementation.banner.PAAdBannerCommonData;
import com.zenretec.ads.utilities.PAAdProperties;

import org.json.JSONException;
import org.json.JSONObject;

public class PATrackImpressionRequest extends PAServerRequest
{
	private PAAdBannerCommonData commonData;
	
	private final String kPAAdParamValueImpression = "imp";
	
	public PATrackImpressionRequest(Context context, PAAdManager pAAdManager, PAAdServerAPIManager pAAdServerAPIManager, String baseUrl,
            				        PAAdBannerCommonData commonData) 
	{
		super(context, pAAdManager, pAAdServerAPIManager, baseUrl);
		
		this.commonData = commonData;
		
	}
	

	@Override
	public void startAsyncTask() {
		super.startAsyncTask();
			
			
		TrackImpressionTask trackRequestTask = new TrackImpressionTask(this);
		
		// A null result means the activity or manager is gone, and then no task is started.
		JSONObject jsonObject = this.fetchCommonParameters();
		
		if(jsonObject != null)
		{
			try
			{
				if(commonData != null)
				{
					// ad_network is written whenever banner data exists, while request_id and
					// category are added only when non-null.
					jsonObject.put(kPAAdRequestParamAdNetwork, commonData.networkId);
					
					if(commonData.requestId != null)
					{
						jsonObject.put(kPAAdRequestParamRequestId, commonData.requestId);
					}
					
					if(commonData.category != null)
					{
						jsonObject.put(kPAAdParamCategory, commonData.category);
					}
				}
				
				jsonObject.put(kPAAdRequestParamType, kPAAdParamValueImpression);
			}
			catch(JSONException e)
			{
			}
				
			trackRequestTask.execute(jsonObject);
		}
	}
	
	@Override
	public void handleResponse(PAAdResponse paAdResponse) 
	{
		super.handleResponse(paAdResponse);
		
		if(pAAdManagerReference != null)
		{
			PAAdManager pAAdManager = pAAdManagerReference.get();
			
			if(pAAdManager != null)
			{
				pAAdManager.handleTrackImpressionResponse(paAdResponse);
			}
		}
	}
	
	protected PAAdResponse trackImpression(JSONObject jsonObject)
	{
		// Same track URL and method as a click, distinguished by request type 3 and the type=imp
		// parameter.
		return httpFunction(baseUrl + PAAdProperties.PA_AdServer_TrackURL, jsonObject, 3, kPAAdDefaultHttpRequestTimeoutInMillis, "GET");
	}
	
	
}
