/*
 * Sends an impression-tracking call through PATrackImpressionRequest.trackImpression on a worker
 * thread, then delivers the PAAdResponse to that request's handleResponse on the main thread.
 */
package com.zenretec.ads.implementation.network;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TrackImpressionTask extends AsyncTask<JSONObject, Void, PAAdResponse> {
	
	/**
	 * A weak reference lets the request be collected while the task is queued or running.
	 */
	private WeakReference<PATrackImpressionRequest> pATrackImpressionRequestReference;
	
	public TrackImpressionTask(PATrackImpressionRequest pATrackImpressionRequest) {
		this.pATrackImpressionRequestReference = new WeakReference<PATrackImpressionRequest>(pATrackImpressionRequest);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected PAAdResponse doInBackground(JSONObject... params) {
		if (this.pATrackImpressionRequestReference != null) {
			PATrackImpressionRequest pATrackImpressionRequest = this.pATrackImpressionRequestReference.get();
			if (pATrackImpressionRequest != null) {
				// Arguments after params[0] are ignored, and calling execute with none throws
				// here.
				return pATrackImpressionRequest.trackImpression(params[0]);
			}
		}
		
		// Reached when the request was collected; onPostExecute then finds it gone too and reports
		// nothing.
		return null;
	}

	@Override
	protected void onPostExecute(PAAdResponse result) {
		if (this.pATrackImpressionRequestReference != null) {
			PATrackImpressionRequest pATrackImpressionRequest = this.pATrackImpressionRequestReference.get();
			if (pATrackImpressionRequest != null) {
				pATrackImpressionRequest.handleResponse(result);
			}
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
