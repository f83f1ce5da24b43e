/*
 * Sends the init request. startAsyncTask adds the publisher name to the common parameters and runs
 * InitRequestTask, which calls initRequest in the background and then handleResponse.
 * handleResponse passes the result to the ad manager's handleInitRequestResponse if the manager
 * has not been collected.
 */
package com.zenretec.ads.implementation.network;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.utilities.PAAdProperties;

import org.json.JSONException;
import org.json.JSONObject;

public class PAInitRequest extends PAServerRequest{

	public PAInitRequest(Context context, PAAdManager pAAdManager, PAAdServerAPIManager pAAdServerAPIManager, String bUrl)
	{
		super(context,pAAdManager,pAAdServerAPIManager, bUrl);
	}
	
	@Override
	public void startAsyncTask() {

	
		super.startAsyncTask();
		InitRequestTask initRequestTask = new InitRequestTask(this);
		JSONObject jsonParam = fetchCommonParameters();
		// With no common parameters, no task runs and the manager gets no callback.
		if(jsonParam!=null)
		{
			try {
				jsonParam.put(kPAAdRequestParamPublisher, "mobliss");
			} catch (JSONException e) {}
			initRequestTask.execute(jsonParam);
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
			pAAdManager.handleInitRequestResponse(response);
	}

	protected PAAdResponse initRequest(JSONObject jsonParam) {
		// request type 1: init request
		return httpFunction(baseUrl + PAAdProperties.PA_AdServer_InitURL, jsonParam, 1, kPAAdDefaultInitRequestTimeoutInMillis, "GET");
	}
	
	
}
