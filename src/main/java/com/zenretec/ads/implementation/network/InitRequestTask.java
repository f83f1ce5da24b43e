/*
 * Performs the init request on a background thread through PAInitRequest.initRequest, using the
 * first JSON argument. The response is then delivered to that request's handleResponse on the main
 * thread. Because the request is held through a weak reference, a collected request yields a null
 * result and no callback.
 */
package com.zenretec.ads.implementation.network;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class InitRequestTask extends AsyncTask<JSONObject, Void, PAAdResponse> {

	private WeakReference<PAInitRequest> pAInitRequestReference;
	
	
	public InitRequestTask(PAInitRequest pAInitRequest) {
		
		this.pAInitRequestReference = new WeakReference<PAInitRequest>(pAInitRequest);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	@Override
	protected PAAdResponse doInBackground(JSONObject... params) {
		
		if(pAInitRequestReference != null)
		{
			PAInitRequest initRequest = pAInitRequestReference.get();
			if(initRequest!=null)
			{
				// Only params[0] is sent.
				return initRequest.initRequest(params[0]);
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(PAAdResponse response) {

		if(pAInitRequestReference != null)
		{
			PAInitRequest initRequest = pAInitRequestReference.get();
			if(initRequest!=null)
			{
				 initRequest.handleResponse(response);			}
		}
		super.onPostExecute(response);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
