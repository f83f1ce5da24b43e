/*
 * Sends the installation report from a background task built on the common parameters. The answer
 * goes to PAAdManager.handleTrackInstallationResponse, which marks the installation as tracked
 * only on success, so start sends the report again on each launch until one succeeds.
 */
package com.zenretec.ads.implementation.network;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.utilities.PAAdProperties;

import org.json.JSONObject;

/**
 * Reports the app's installation as a GET to /api/install with response type 7.
 */
public class PATrackInstallationRequest extends PAServerRequest
{
	public PATrackInstallationRequest(Context context, PAAdManager pAAdManager, PAAdServerAPIManager pAAdServerAPIManager, String baseUrl)
	{
		super(context, pAAdManager, pAAdServerAPIManager, baseUrl);
	}

	@Override
	public void startAsyncTask()
	{
		super.startAsyncTask();

		TrackInstallationRequestTask installationRequestTask = new TrackInstallationRequestTask(this);

		// A null result means the Activity or manager is gone, and then no task runs.
		JSONObject jsonObject = this.fetchCommonParameters();

		if(jsonObject != null)
		{
			installationRequestTask.execute(jsonObject);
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
				pAAdManager.handleTrackInstallationResponse(paAdResponse);
			}
		}
	}

	protected PAAdResponse trackInstallationRequest(JSONObject jsonObject)
	{
		// The URL is the base URL captured when this request was created, followed by the install
		// path, and the default timeout applies.
		return httpFunction(baseUrl + PAAdProperties.PA_AdServer_InstallTrackingURL, jsonObject, 7, kPAAdDefaultHttpRequestTimeoutInMillis, "GET");
	}
}
