/*
 * Stores and loads landing page templates per ad network, each in a file named "Landing-" plus the
 * network id. createLandingPageTemplate parses a server response whose "page" field holds a JSON
 * string with "type" and "data". It writes those together with fields of the banner's common data
 * and the ad response JSON through PAUtil.writeData. getLandingInfo reads that file back and pairs
 * it with the manager's current response data. needsLandingInfo uses that lookup to decide whether
 * a fresh template must be fetched. The manager is held weakly, so once it is collected
 * getLandingInfo returns null.
 */
package com.zenretec.ads.implementation.landing;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.implementation.banner.PAAdBannerCommonData;
import com.zenretec.ads.implementation.network.PAAdJsonResponse;
import com.zenretec.ads.implementation.network.PAAdResponse;
import com.zenretec.ads.utilities.PAUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class PALandingTemplateManager {

	private final String kPAAdTemplatePageTemplateType = "type";
	private final String kPAAdTemplatePageData = "data";
	private final String kPAAdTemplateResponsePage = "page";
	private WeakReference<PAAdManager> pAAdManagerReference;
	private Context context = null;

	public PALandingTemplateManager(Context context, PAAdManager pAAdManager)
	{
		this.context = context;
		this.pAAdManagerReference = new WeakReference<PAAdManager>(pAAdManager);  
	}

	/**
	 * commonData must be non-null here; the only caller checks it before getting this far.
	 */
	private void writeTemplateToFile(String pageType, String pageData, PAAdBannerCommonData commonData, String adResponse)
	{
			PALandingInfo landingInfo = new PALandingInfo(pageType, pageData, commonData.adNetworkType, commonData.landingVersion, commonData.networkId, adResponse);
			
			String dFileBody = landingInfo.getJsonString();
			String fileName = getFileNameForLandingTemplate(commonData.networkId);
			PAUtil.writeData(context, fileName, dFileBody);
	}
	
	public PALandingInfo getLandingInfo(PAAdBannerCommonData  commonData)
	{
		PALandingInfo landingInfoObj = null;
		
		if(this.pAAdManagerReference!=null)
		{
			PAAdManager pAAdManager = this.pAAdManagerReference.get();
			if(pAAdManager != null)
			{
				// A landingVersion of 0 or below means no template applies, so no file is read.
				if(commonData != null &&  commonData.landingVersion > 0 )
				{
					String dData = PAUtil.readData(context, getFileNameForLandingTemplate(commonData.networkId));
					if(dData!=null)
					{
						// The stored template text is combined with the manager's latest response
						// data, not with anything the caller supplies.
						String adResponse = pAAdManager.getResponseData();
						landingInfoObj = new PALandingInfo(dData, adResponse);
					}
				}
			}
			
		}
		return landingInfoObj;
	}
	
	private String getFileNameForLandingTemplate(String networkId)
	{
		return "Landing-"+networkId;
	}

	/**
	 * Returns true only when landingVersion is positive and either no template can be loaded or
	 * the loaded one has another version. For example, banner version 3 against stored 2 gives
	 * true, and 3 against 3 gives false. A collected manager also makes the lookup fail, which
	 * gives true.
	 */
	public boolean needsLandingInfo(PAAdBannerCommonData commonData) {
		
		boolean dNeedsLandingPageTemplate = false;
		if(commonData != null)
		{
			PALandingInfo landingInfo  = getLandingInfo(commonData);
			
			if(landingInfo!=null)
			{
				//compare versions
			   if(commonData.landingVersion > 0 && commonData.landingVersion != landingInfo.landingVersion)
				   dNeedsLandingPageTemplate = true;
			}
			else if(commonData.landingVersion > 0)
			{
				dNeedsLandingPageTemplate = true;
			}
		}
		return dNeedsLandingPageTemplate;
	}

	public boolean createLandingPageTemplate(PAAdResponse response, PAAdJsonResponse dAdJsonResponse, PAAdBannerCommonData commonData) {
		
		boolean success = false;
		
		if(commonData != null)
		{
			PAAdJsonResponse adTemplateResponse = null;
			if(response != null)
			{
				// The cast is unchecked, so callers must pass a PAAdJsonResponse here.
				adTemplateResponse = (PAAdJsonResponse)response;
			}
			if(adTemplateResponse != null)
			{
				JSONObject jsonTemplateResponse = adTemplateResponse.getJsonValue();
				if(jsonTemplateResponse != null)
				{
					try {
						// The page field carries JSON as a string, so it is parsed a second time.
						String page = jsonTemplateResponse.getString(kPAAdTemplateResponsePage);
				
						JSONObject pageResponse = new JSONObject(page);
						if(pageResponse!=null)
						{
							String templateType = pageResponse.getString(kPAAdTemplatePageTemplateType);
							String data = pageResponse.getString(kPAAdTemplatePageData);
							
							// Without the ad response, nothing is written and false is returned.
							if(dAdJsonResponse == null)
								return success;
							
							String responseData = dAdJsonResponse.getJsonValue().toString();
							
							writeTemplateToFile(templateType, data, commonData, responseData);
						}
						// A missing page, type or data key throws JSONException, which skips this
						// line and leaves the result false.
						success = true;
						
					} catch (JSONException e) {
					}
				}
			}
		}
		return success;
	}
}
