/*
 * Requests one ad from the server. startAsyncTask adds a fresh random request id and the publisher
 * name to the common parameters and runs RequestAdTask with them. The response given to
 * handleResponse is forwarded to the ad manager's handleAdRequestResponse when the manager is
 * still reachable.
 */
package com.zenretec.ads.implementation.network;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.utilities.PAAdProperties;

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

			// A new random UUID is drawn on every call, so each ad request carries its own id.
			String requestId = UUID.randomUUID().toString();

			try {
				jsonParam.put(kPAAdRequestParamRequestId, requestId);
				jsonParam.put(kPAAdRequestParamPublisher, "mobliss");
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

	protected PAAdResponse requestAd(JSONObject jsonParam) {
		// request type 2: ad request
		return httpFunction(baseUrl + PAAdProperties.PA_AdServer_GetAdURL, jsonParam, 2, kPAAdDefaultHttpRequestTimeoutInMillis, "GET");
	}
}
