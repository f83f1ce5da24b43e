package com.zenretec.ads.implementation.network;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PAAdRequest extends PAServerRequest{

	public PAAdRequest(Context context, PAAdManager pAAdManager, PAAdServerAPIManager pAAdServerAPIManager, String bUrl)
	{
		super(context,pAAdManager,pAAdServerAPIManager, bUrl);
	}
	
	@Override
	public void startAsyncTask() {
	
		super.startAsyncTask();
		RequestAdTask pAAdRequestTask = new RequestAdTask(this);
		JSONObject jsonParam = fetchCommonParameters();
		if(jsonParam!=null)
		{

			// A new random id is generated for every ad request.
			String requestId = UUID.randomUUID().toString();

			try {
				jsonParam.put("request_id", requestId);
				// The same publisher value is sent with the init request.
				jsonParam.put("publisher", "mobliss");
			} catch (JSONException e) {}
			pAAdRequestTask.execute(jsonParam);
		}
		
	}

	@Override
	public void handleResponse(PAAdResponse response) {
		super.handleResponse(response);
		PAAdManager pAAdManager = null;
		if(pAAdManagerReference !=null)
		{
			pAAdManager = pAAdManagerReference.get();
		}
		if(pAAdManager!=null)
			pAAdManager.handleAdRequestResponse(response);
	}

	/**
	 * Type 2 is what lets PAAdResponse turn a 204 into a no-ads error.
	 */
	protected PAAdResponse requestAd(JSONObject jsonParam) {
 		String request =baseUrl+"/api/ads.json";
		// request type 2: ad request, 60 s timeout
		PAAdResponse response = httpFunction(request,jsonParam,2,60000,"GET");  
		return response;
	}
}
