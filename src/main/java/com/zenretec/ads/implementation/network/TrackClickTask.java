/*
 * Runs a click-tracking call for a PATrackClickRequest on an AsyncTask worker thread and hands the
 * resulting PAAdResponse back to that same request on the main thread through handleResponse.
 */
package com.zenretec.ads.implementation.network;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TrackClickTask extends AsyncTask<JSONObject, Void, PAAdResponse> {
	
	/**
	 * Held weakly so a pending task does not keep the request alive; once the request is
	 * collected, both steps skip it.
	 */
	private WeakReference<PATrackClickRequest> pATrackClickRequestReference;
	
	public TrackClickTask(PATrackClickRequest pATrackClickRequest) {
		this.pATrackClickRequestReference = new WeakReference<PATrackClickRequest>(pATrackClickRequest);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected PAAdResponse doInBackground(JSONObject... params) {
		if (this.pATrackClickRequestReference != null) {
			PATrackClickRequest pATrackClickRequest = this.pATrackClickRequestReference.get();
			if (pATrackClickRequest != null) {
				// Only params[0] is read, so execute needs at least one JSONObject.
				return pATrackClickRequest.trackClickUrl(params[0]);
			}
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(PAAdResponse result) {
		if (this.pATrackClickRequestReference != null) {
			PATrackClickRequest pATrackClickRequest = this.pATrackClickRequestReference.get();
			if (pATrackClickRequest != null) {
				pATrackClickRequest.handleResponse(result);
			}
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
