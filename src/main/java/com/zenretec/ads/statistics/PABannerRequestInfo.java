package com.zenretec.ads.statistics;

import android.os.SystemClock;

/**
 * Timings of one banner request, in seconds; -1 marks one that was not measured.
 */
public class PABannerRequestInfo {

	private long requestStartMillis;
	private double bannerRequestDuration = -1;

	public PABannerRequestInfo()
	{
		requestStartMillis = SystemClock.uptimeMillis();
	}

	/**
	 * Called when the banner's response has arrived.
	 */
	public void setBannerRequestFinished()
	{
		bannerRequestDuration = (SystemClock.uptimeMillis() - requestStartMillis) / 1000.0;
	}

	public double getBannerRequestDuration()
	{
		return bannerRequestDuration;
	}

	/**
	 * This library shows no landing page, so its load and close are never measured.
	 */
	public double getPageLoadDuration()
	{
		return -1;
	}

	public double getPageCloseDuration()
	{
		return -1;
	}
}
