/*
 * Performs an installation-tracking call via PATrackInstallationRequest.trackInstallationRequest
 * on an AsyncTask worker thread and passes the PAAdResponse to the request's handleResponse once
 * back on the main thread.
 */
package com.zenretec.ads.implementation.network;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TrackInstallationRequestTask extends AsyncTask<JSONObject, Void, PAAdResponse> {
	
	/**
	 * Weak, so the task does not keep the request from being garbage collected; a collected
	 * request turns both steps into no-ops.
	 */
	private WeakReference<PATrackInstallationRequest> pATrackInstallationRequestReference;
	
	public TrackInstallationRequestTask(PATrackInstallationRequest pATrackInstallationRequest) {
		this.pATrackInstallationRequestReference = new WeakReference<PATrackInstallationRequest>(pATrackInstallationRequest);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected PAAdResponse doInBackground(JSONObject... params) {
		if (this.pATrackInstallationRequestReference != null) {
			PATrackInstallationRequest pATrackInstallationRequest = this.pATrackInstallationRequestReference.get();
			if (pATrackInstallationRequest != null) {
				// Only the first JSONObject given to execute is sent.
				return pATrackInstallationRequest.trackInstallationRequest(params[0]);
			}
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(PAAdResponse result) {
		if (this.pATrackInstallationRequestReference != null) {
			PATrackInstallationRequest pATrackInstallationRequest = this.pATrackInstallationRequestReference.get();
			if (pATrackInstallationRequest != null) {
				// Not reached if the task was cancelled, since AsyncTask then runs onCancelled
				// instead of onPostExecute.
				pATrackInstallationRequest.handleResponse(result);
			}
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
