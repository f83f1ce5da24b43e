/*
 * Keeps process-wide ad statistics: click and impression success and failure counts, a list of
 * PABannerRequestInfo records, and five status lines mirrored into optional TextViews. Callers get
 * the one instance through getSingletonStatisticsManager, attach views by assigning the public
 * TextView fields, and push text with the setTextIn methods; setAvailableStatus replays the stored
 * text and colours onto whatever views are attached. stopStatisticsModule resets the counts,
 * detaches the views and drops the request list, and destroySingleton lets the next lookup build a
 * fresh instance.
 */
package com.zenretec.ads.statistics;

import android.graphics.Color;
import android.widget.TextView;

import java.util.ArrayList;

public class PAAdStatisticsManager {
	
	/**
	 * Becomes null after stopStatisticsModule, after which every method that uses it returns null
	 * or an empty copy, or does nothing.
	 */
	private ArrayList<PABannerRequestInfo> requests;
	private int clickSuccesses, clickFailures, impressionSuccesses, impressionFailures;
	/**
	 * Assigned directly by callers; each matching setter is a no-op while its view is null.
	 */
	public TextView cacheSize;
	public TextView pageState;
	public TextView landingTemplateState;
	public TextView adDisplayState;
	public TextView locationState;
	/**
	 * Last text and colour for each status line, kept so setAvailableStatus can reapply them to
	 * newly attached views; they survive stopStatisticsModule.
	 */
	private String cache_size;
	private String page_state;
	private String landing_template_state;
	private String ad_display_state;
	private String location_state;
	
	private int location_statecolor;
	private int ad_display_statecolor;
	private int landing_template_statecolor;
	private int page_statecolor;
	private int cache_sizecolor;
	
	private static PAAdStatisticsManager singletonStatisticsManager = null;
	
	private PAAdStatisticsManager() {
		super();
		
		this.init();
	}
	
	private void init() {
		this.clickSuccesses = 0;
		this.clickFailures = 0;
		this.impressionSuccesses = 0;
		this.impressionFailures = 0;
		this.cacheSize = null;
		this.pageState = null;
		this.landingTemplateState = null;
		this.adDisplayState = null;
		this.locationState = null;
		this.requests     = new ArrayList<PABannerRequestInfo>();
		
		this.cache_size = "Cache size";
		this.page_state = "Landing page load status";
		this.landing_template_state = "Landing template status";
		this.ad_display_state = "Ad status";
		this.location_state = "Location status";
		
		this.location_statecolor = Color.WHITE;
		this.ad_display_statecolor = Color.WHITE;
		this.landing_template_statecolor = Color.WHITE;
		this.page_statecolor = Color.WHITE;
		this.cache_sizecolor = Color.WHITE;
		
	}
	
	/**
	 * Created lazily on first call; after destroySingleton the next call builds a new instance
	 * with init's default labels and white colours.
	 */
	public static PAAdStatisticsManager getSingletonStatisticsManager() {
		if (singletonStatisticsManager == null) {
			singletonStatisticsManager = new PAAdStatisticsManager();
		}
		return singletonStatisticsManager;
	}
	
	public ArrayList<PABannerRequestInfo> getRequests() {
		ArrayList<PABannerRequestInfo> requestList;
		
		// Returns a copy so callers cannot add to or remove from the internal list; the elements
		// themselves are shared. After stopStatisticsModule the copy is empty.
		requestList = new ArrayList<PABannerRequestInfo>();
		if (this.requests != null) {
			requestList.addAll(this.requests);
		}
		
		return requestList;
	}
	
	public int getClickSuccesses() {
		return this.clickSuccesses;
	}
	
	public int getClickFailures() {
		return this.clickFailures;
	}
	
	public int getImpressionSuccesses() {
		return this.impressionSuccesses;
	}
	
	public int getImpressionFailures() {
		return this.impressionFailures;
	}
	
	
	/**
	 * The text and colour are stored only when the view is attached, so a call made while
	 * cacheSize is null is lost entirely and setAvailableStatus later shows the previous value.
	 */
	public void setTextInCacheSize(String text, int color) {
		if (this.cacheSize != null) {
			this.cache_size = text;
			this.cache_sizecolor = color;
			this.cacheSize.setText(text);
			this.cacheSize.setTextColor(color);
		}
	}
	
	public void setTextInPageState(String text, int color) {
		if (this.pageState != null) {
			this.page_state = text;
			this.page_statecolor = color;
			this.pageState.setText(text);
			this.pageState.setTextColor(color);
		}
	}
	
	public void setTextInLandingTemplateState(String text, int color) {
		if (this.landingTemplateState != null) {
			this.landing_template_state = text;
			this.landing_template_statecolor = color;
			this.landingTemplateState.setText(text);
			this.landingTemplateState.setTextColor(color);
		}
	}
	
	public void setTextInAdDisplayState(String text, int color) {
		if (this.adDisplayState != null) {
			this.ad_display_state = text;
			this.ad_display_statecolor = color;
			this.adDisplayState.setText(text);
			this.adDisplayState.setTextColor(color);
		}
	}
	
	public void setTextInLocationState(String text, int color) {
		if (this.locationState != null) {
			this.location_state = text;
			this.location_statecolor = color;
			this.locationState.setText(text);
			this.locationState.setTextColor(color);
		}
	}
	
	/**
	 * Each stored value goes back through its own setter, so a view assigned after its line was
	 * last updated now shows that update.
	 */
	public void setAvailableStatus() {
		this.setTextInCacheSize(this.cache_size, this.cache_sizecolor);
		this.setTextInAdDisplayState(this.ad_display_state, this.ad_display_statecolor);
		this.setTextInLandingTemplateState(this.landing_template_state, this.landing_template_statecolor);
		this.setTextInLocationState(this.location_state, this.location_statecolor);
		this.setTextInPageState(this.page_state, this.page_statecolor);
	}
	
	public void createBannerRequestInfo() {
		PABannerRequestInfo requestInfo = new PABannerRequestInfo();
		
		if (requests != null) {
			this.requests.add(requestInfo);
		}
		
	}
	
	/**
	 * Returns null for any index outside 0..size-1; with 3 entries, index 3 or -1 gives null.
	 */
	public PABannerRequestInfo getBannerRequestInfo(int index) {
		PABannerRequestInfo bannerRequestInfo = null;
		
		if (this.requests != null && this.requests.size() > 0) {
			if (index >= 0 && index < this.requests.size()) {
				bannerRequestInfo = this.requests.get(index);
			}
		}
		
		return bannerRequestInfo;
	}
	
	public PABannerRequestInfo getLatestBannerRequestInfo() {
		PABannerRequestInfo bannerRequestInfo = null;
		
		if (requests != null) {
			// On an empty list this is -1, so null is returned.
			int lastIndex = this.requests.size() - 1;
			
			if (lastIndex >= 0) {
				bannerRequestInfo = this.requests.get(lastIndex);
			}
		}
		
		return bannerRequestInfo;
	}
	
	public void addClickSuccess() {
		this.clickSuccesses++;
	}
	
	public void addClickFailed() {
		this.clickFailures++;
	}
	
	public void addImpressionSuccess() {
		this.impressionSuccesses++;
	}
	
	public void addImpressionFailed() {
		this.impressionFailures++;
	}
	
	/**
	 * Status strings and colours are kept, but request-related calls stay inert on this instance
	 * until destroySingleton and a fresh lookup.
	 */
	public synchronized void stopStatisticsModule() {
		this.clickSuccesses = 0;
		this.clickFailures = 0;
		this.impressionSuccesses = 0;
		this.impressionFailures = 0;
		
		this.adDisplayState = null;
		this.landingTemplateState = null;
		this.cacheSize = null;
		this.pageState = null;
		this.locationState = null;
		
		if (requests != null) {
			this.requests.clear();
			this.requests = null;
		}
		
	}
	
	/**
	 * Only clears the static slot; code still holding the old instance keeps using it, detached
	 * from later lookups.
	 */
	public static synchronized void destroySingleton() {
		singletonStatisticsManager = null;
	}
	
}
