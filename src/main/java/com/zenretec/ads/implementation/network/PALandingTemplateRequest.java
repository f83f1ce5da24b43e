/*
 * Fetches the landing page template for one ad network. startAsyncTask adds the network id from
 * the banner's common data to the common parameters and runs TemplateLandingPageTask. The response
 * given to handleResponse goes to the ad manager's handleLandingPageTemplate when the manager is
 * still reachable.
 */
package com.zenretec.ads.implementation.network;

import android.content.Context;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.implementation.banner.PAAdBannerCommonData;
import com.zenretec.ads.utilities.PAAdProperties;

import org.json.JSONException;
import org.json.JSONObject;

public class PALandingTemplateRequest extends PAServerRequest{

	private PAAdBannerCommonData commonData;
	
	public PALandingTemplateRequest(Context context, PAAdManager pAAdManager,PAAdServerAPIManager pAAdServerAPIManager, String bUrl, PAAdBannerCommonData commonData)
	{
		super(context,pAAdManager,pAAdServerAPIManager, bUrl);
		this.commonData = commonData;
	}
	
	@Override
	public void startAsyncTask() {

		super.startAsyncTask();
		TemplateLandingPageTask pAAdLandingPageTemplateTask = new TemplateLandingPageTask(this);
		JSONObject jsonParam = fetchCommonParameters();
		if(jsonParam!=null)
		{
			// Without common data, the request goes out with no network id.
			if(commonData != null)
			{
				try {
					jsonParam.put(kPAAdRequestParamAdNetwork, commonData.networkId);
				} catch (JSONException e) {}
			}
			pAAdLandingPageTemplateTask.execute(jsonParam);
		}
	}
	
	@Override
	public void handleResponse(PAAdResponse response) {

		super.handleResponse(response);
		PAAdManager pAAdManager = null;
		if(pAAdManagerReference !=null)
		{
			pAAdManager = pAAdManagerReference.get();
		}
		if(pAAdManager!=null)
			pAAdManager.handleLandingPageTemplate(response);
	}
	
	protected PAAdResponse getLandingPageTemplate(JSONObject landingObj) {
		// request type 5: landing page template
		return httpFunction(baseUrl + PAAdProperties.PA_AdServer_LandingURL, landingObj, 5, kPAAdDefaultHttpRequestTimeoutInMillis, "GET");
	}

}
