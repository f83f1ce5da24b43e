/*
 * Downloads an image off the main thread by calling the weakly held request's getImageFromUrl with
 * the first URL argument. The resulting bitmap is then passed to the request's handleResponse on
 * the main thread. If the request has been collected, the result is null and no callback is made.
 */
package com.zenretec.ads.implementation.network;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class GetImageTask extends AsyncTask<String, Void, Bitmap> {

	private WeakReference<PAGetImageRequest> pAGetImageRequestReference;
	
	public GetImageTask(PAGetImageRequest pAGetImageRequest) {
		
		this.pAGetImageRequestReference = new WeakReference<PAGetImageRequest>(pAGetImageRequest);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		
		if(pAGetImageRequestReference != null)
		{
			PAGetImageRequest request = pAGetImageRequestReference.get();
			if(request!=null)
			{
				// Any URLs after params[0] are ignored.
				return request.getImageFromUrl(params[0]);
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Bitmap response) {

		if(pAGetImageRequestReference != null)
		{
			PAGetImageRequest request = pAGetImageRequestReference.get();
			if(request!=null)
			{
				request.handleResponse(response);
			}
		}
		super.onPostExecute(response);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
