/*
 * Runs a landing-page template request off the UI thread. doInBackground calls
 * getLandingPageTemplate with the first JSON argument, and onPostExecute, on the UI thread, passes
 * the result to handleResponse. The request is held weakly, so if it has been collected the
 * background step returns null and no handler runs.
 */
package com.zenretec.ads.implementation.network;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TemplateLandingPageTask extends AsyncTask<JSONObject, Void, PAAdResponse>
{
	private WeakReference<PALandingTemplateRequest> pALandingTemplateRequestReference;
	
	public TemplateLandingPageTask(PALandingTemplateRequest pALandingTemplateRequest) 
	{
		super();
		
		pALandingTemplateRequestReference = new WeakReference<PALandingTemplateRequest>(pALandingTemplateRequest);
	}
	
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
	}

	@Override
	protected PAAdResponse doInBackground(JSONObject... params) 
	{
		if(pALandingTemplateRequestReference != null)
		{
			PALandingTemplateRequest request = pALandingTemplateRequestReference.get();
			
			if(request != null)
			{	
				// Only the first argument is read; any further ones are ignored.
				return request.getLandingPageTemplate(params[0]);
			}
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(PAAdResponse result) 
	{
		if(pALandingTemplateRequestReference != null)
		{
			PALandingTemplateRequest request = pALandingTemplateRequestReference.get();
			
			if(request != null)
			{	
				request.handleResponse(result);
			}
		}
		
		super.onPostExecute(result);
	}
	
	/**
	 * A cancelled task gets this callback instead of onPostExecute, so handleResponse is not
	 * called for it.
	 */
	@Override
	protected void onCancelled() 
	{
		super.onCancelled();
	}
}
