/*
 * Holds ad responses in a first-in, first-out list. Callers append with addNewBannerToCache while
 * canAddBanner is true, read the head with getAdFromCache, and discard it with rollOverCache to
 * expose the next entry.
 */
package com.zenretec.ads.implementation.cache;

import com.zenretec.ads.implementation.network.PAAdJsonResponse;
import com.zenretec.ads.statistics.PAAdStatisticsManager;

import java.util.ArrayList;

public class PABannerCache {

	private ArrayList<PAAdJsonResponse> bannerCache;
	private int bannerCapacity;
	private PAAdStatisticsManager pAAdStatisticsManager;
	
	public PABannerCache(int cacheSize)
	{
		// The list gets one slot beyond cacheSize; for example, cacheSize 3 allows 4 stored
		// entries.
		this.bannerCapacity = cacheSize+1;
		this.bannerCache = new ArrayList<PAAdJsonResponse>(this.bannerCapacity);
		
	}
	
	public void addNewBannerToCache(PAAdJsonResponse bannerData)
	{
		this.bannerCache.add(bannerData);
	}
	
	public PAAdJsonResponse getAdFromCache()
	{
		return (hasBanner())?this.bannerCache.get(0):null;
	}
	
	public void rollOverCache()
	{
		if(hasBanner())
			this.bannerCache.remove(0);
	}
	
	public boolean canAddBanner()
	{
		return (this.bannerCache != null && this.bannerCache.size() < this.bannerCapacity);
	}
	
	public int getSize() {
		// Counts only the entries after the head, so 4 stored entries report 3, and an empty list
		// reports 0.
		return (this.bannerCache != null && this.bannerCache.size() > 0)?this.bannerCache.size()-1:0;
	}

	public boolean hasBanner()
	{
		return this.bannerCache != null && this.bannerCache.size()>0;
	}
}
