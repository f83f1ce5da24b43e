/*
 * Runs the ad cycle statistics HTTP call off the main thread. doInBackground sends the first JSON
 * argument through the request's sendAdCycleStatisticsData. onPostExecute then hands the result to
 * the same request's handleResponse on the main thread. The request is held weakly, so once it is
 * collected the background step yields null and no callback happens.
 */
package com.zenretec.ads.implementation.network;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdCycleStatisticsTask extends AsyncTask<JSONObject, Void, PAAdResponse> {

	private WeakReference<PAAdCycleStatisticsRequest> pAAdCycleStatisticsRequestReference;
	
	
	public AdCycleStatisticsTask(PAAdCycleStatisticsRequest pAAdCycleStatisticsRequest) {
		
		this.pAAdCycleStatisticsRequestReference = new WeakReference<PAAdCycleStatisticsRequest>(pAAdCycleStatisticsRequest);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	@Override
	protected PAAdResponse doInBackground(JSONObject... params) {
		
		if(pAAdCycleStatisticsRequestReference != null)
		{
			PAAdCycleStatisticsRequest adRequest = pAAdCycleStatisticsRequestReference.get();
			if(adRequest!=null)
			{
				// Only params[0] is used, so execute must be given at least one object.
				return adRequest.sendAdCycleStatisticsData(params[0]);
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(PAAdResponse response) {

		if(pAAdCycleStatisticsRequestReference != null)
		{
			PAAdCycleStatisticsRequest adRequest = pAAdCycleStatisticsRequestReference.get();
			if(adRequest!=null)
			{
				adRequest.handleResponse(response);
			}
		}
		super.onPostExecute(response);
	}

}
