package com.zenretec.ads.implementation.network;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Runs the ad request off the main thread. The weakly held request gets the result on the main
 * thread only if it still exists.
 */
public class RequestAdTask extends AsyncTask<JSONObject, Void, PAAdResponse> {

	private WeakReference<PAAdRequest> pAAdRequestReference;

	public RequestAdTask(PAAdRequest pAAdRequest) {

		this.pAAdRequestReference = new WeakReference<PAAdRequest>(pAAdRequest);
	}

	@Override
	protected PAAdResponse doInBackground(JSONObject... params) {

		if(pAAdRequestReference != null)
		{
			PAAdRequest adRequest = pAAdRequestReference.get();
			if(adRequest!=null)
			{
				// Only params[0] is sent, so execute needs at least one JSONObject.
				return adRequest.requestAd(params[0]);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(PAAdResponse response) {

		if(pAAdRequestReference != null)
		{
			PAAdRequest adRequest = pAAdRequestReference.get();
			if(adRequest!=null)
			{
				adRequest.handleResponse(response);
			}
		}
		super.onPostExecute(response);
	}
}
