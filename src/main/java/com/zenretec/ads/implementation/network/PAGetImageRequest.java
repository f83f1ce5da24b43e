/*
 * Downloads and decodes a banner image on a background task. It hands the bitmap, or null on
 * failure, to PAAdManager.handleGetImageResponse, which pairs it with the oldest ad still waiting
 * for an image.
 */
package com.zenretec.ads.implementation.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenretec.ads.implementation.PAAdManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a banner image from the URL the ad response gives.
 */
public class PAGetImageRequest extends PAServerRequest
{
	private String imageUrl;

	public PAGetImageRequest(Context context, PAAdManager pAAdManager, PAAdServerAPIManager pAAdServerAPIManager, String baseUrl, String imageUrl)
	{
		super(context, pAAdManager, pAAdServerAPIManager, baseUrl);

		this.imageUrl = imageUrl;
	}

	@Override
	public void startAsyncTask()
	{
		// No common parameters are built for this request; the task is given only the image URL.
		super.startAsyncTask();

		new GetImageTask(this).execute(imageUrl);
	}

	/**
	 * The decoded image, or null when it cannot be fetched or decoded.
	 */
	protected Bitmap getImageFromUrl(String urlString)
	{
		try {
			// The URL from the ad response is used as given and is not joined to baseUrl.
			HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
			connection.setConnectTimeout(kPAAdDefaultHttpRequestTimeoutInMillis);
			connection.setRequestProperty("User-Agent", userAgent);
			try (InputStream in = connection.getInputStream()) {
				// decodeStream gives null for data it cannot decode, and that null reaches the
				// manager just like a failed fetch.
				return BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public void handleResponse(Bitmap bitmap)
	{
		// An image has no PAAdResponse, so the base class gets null; the bitmap goes to the
		// manager only after that.
		super.handleResponse((PAAdResponse) null);

		if(pAAdManagerReference != null)
		{
			PAAdManager pAAdManager = pAAdManagerReference.get();

			// If the manager has been collected, the image is dropped.
			if(pAAdManager != null)
			{
				pAAdManager.handleGetImageResponse(bitmap);
			}
		}
	}
}
