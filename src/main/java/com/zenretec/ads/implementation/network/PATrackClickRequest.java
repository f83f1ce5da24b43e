/*
 * Reports a banner click to the ad server as a GET on the track URL. startAsyncTask reads the user
 * agent and takes the common parameters. It adds ad_network, request_id and category from the
 * banner data, plus secondary_click and type=click, and hands the object to a TrackClickTask.
 * trackClickUrl performs the request, and handleResponse unregisters the request and passes the
 * result and the primary flag to the manager.
 */
package com.zenretec.ads.implementation.network;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.implementation.banner.PAAdBannerCommonData;
import com.zenretec.ads.utilities.PAAdProperties;

import org.json.JSONException;
import org.json.JSONObject;

public class PATrackClickRequest extends PAServerRequest 
{
	private PAAdBannerCommonData commonData;
	/**
	 * True for a primary click; it is sent inverted as secondary_click, 0 when true and 1 when
	 * false, and is passed back to the manager with the response.
	 */
	private boolean isPrimaryClick;
	
	private final String kPAAdRequestParamSecondaryClick = "secondary_click";
	private final String kPAAdParamValueClick = "click";
	
    
	public PATrackClickRequest(Context context, PAAdManager pAAdManager, PAAdServerAPIManager pAAdServerAPIManager, String baseUrl,
               				   PAAdBannerCommonData commonData, boolean isPrimaryClick)
	{
		super(context, pAAdManager, pAAdServerAPIManager, baseUrl);
		
		this.commonData = commonData;
		this.isPrimaryClick = isPrimaryClick;
		
	}
	
	@Override
	public void startAsyncTask() 
	{
		super.startAsyncTask();
		
		TrackClickTask clickRequestTask = new TrackClickTask(this);
		
		// A null result means the activity or manager is gone; then no task is started, and this
		// method never leads to handleResponse.
		JSONObject jsonObject = this.fetchCommonParameters();
		
		if(jsonObject != null)
		{
			String isSecondaryClickString;
			
			if(isPrimaryClick)
			{
				// false means it is primary
				isSecondaryClickString = "0";
			}
			else
			{
				// true means it is secondary
				isSecondaryClickString = "1";
			}
			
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
				
				jsonObject.put(kPAAdRequestParamSecondaryClick, isSecondaryClickString);
				jsonObject.put(kPAAdRequestParamType, kPAAdParamValueClick);
			} 
			catch (JSONException e) 
			{
			}
			
			clickRequestTask.execute(jsonObject);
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
				pAAdManager.handleTrackClickResponse(paAdResponse, isPrimaryClick);
			}
		}
	}
	
	protected PAAdResponse trackClickUrl(JSONObject jsonObject)
	{
		// Passes request type 4 and the 60000 ms connect timeout to httpFunction; GET puts the
		// parameters in the query string.
		return httpFunction(baseUrl + PAAdProperties.PA_AdServer_TrackURL, jsonObject, 4, kPAAdDefaultHttpRequestTimeoutInMillis, "GET");
	}
}
