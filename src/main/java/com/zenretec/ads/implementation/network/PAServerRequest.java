/*
 * Base for ad-server requests: it gathers device, location, banner-size, targeting and testing
 * values into a JSONObject, turns that into a GET query string or a POST body, and opens an
 * HttpURLConnection whose result PAAdResponse wraps. Subclasses call startAsyncTask, which first
 * reads the WebView user agent that both GET and POST headers carry. They then build their own
 * parameters on top of fetchCommonParameters and hand them to a background task whose request goes
 * through httpFunction. The manager and API manager are held weakly, so once either is collected
 * several methods return null or do nothing. The connection field is shared between httpFunction
 * and abortRequest, and handleResponse unregisters the request from the API manager and
 * disconnects it.
 */
package com.zenretec.ads.implementation.network;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenretec.ads.exceptions.UnsupportedBannerSizeRequestException;
import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.implementation.location.LocationUpdateRunnable;
import com.zenretec.ads.utilities.PAAdProperties;
import com.zenretec.ads.utilities.PAUniqueIdentifier;
import com.zenretec.ads.utilities.PAUtil;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PAServerRequest 
{
	/**
	 * Weak so a pending request does not keep the manager alive; every reader must handle get()
	 * returning null.
	 */
	protected WeakReference<PAAdManager> pAAdManagerReference;
	protected WeakReference<PAAdServerAPIManager> pAAdServerAPIManagerReference;
	private Context context = null;
	
	/**
	 * Connection last stored by httpFunction; abortRequest disconnects and clears it, and
	 * handleResponse calls abortRequest, so the field is null again once a response has been
	 * handled.
	 */
	private HttpURLConnection connection = null;
	
	/**
	 * Sent as uid in place of the hashed device id when that id is null or MD5 is unavailable.
	 */
	private final String DEFAULT_UID = "00000000000000000000000000000000";
	/**
	 * Used only when the WebView reports no user agent string.
	 */
	private final String kDefaultUserAgent = "Mozilla/5.0 (Linux; U; Android 2.3.1; en-us; sdk Build/GSI11) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
	
	private final String kPAAdRequestParamAppId = "app_id";
    private final String kPAAdRequestParamUID = "uid";
    private final String kPAAdRequestParamLatitude = "lat";
    private final String kPAAdRequestParamLongitude = "lon";
    private final String kPAAdRequestParamOsVersion = "os_version";
    private final String kPAAdRequestParamSDKVersion = "sdk_version";
    private final String kPAAdRequestParamPlatform = "platform";
    private final String kPAAdRequestParamProtocolVersion = "protocol";
    private final String kPAAdRequestParamDeviceFamily = "device_family";
    private final String kPAAdRequestParamAdSize = "ad_size";
    private final String kPAAdRequestParamPackageId = "package";
    
    protected final String kPAAdRequestParamRequestId = "request_id";
    protected final String kPAAdRequestParamAdNetwork = "ad_network";
    protected final String kPAAdParamCategory = "category";
    protected final String kPAAdRequestParamType = "type";
    protected final String kPAAdParamTimestamp = "timestamp";

    
    
    private final String kPAAdRequestParamLocCity = "city";
    private final String kPAAdRequestParamLocCountry = "country";
    private final String kPAAdRequestParamLocRegion = "region";
    private final String kPAAdRequestParamLocPostal = "postal";
    private final String kPAAdRequestParamGeoTimestamp = "geo_timestamp";
    private final String kPAAdRequestParamGeoSource = "geo_source";
    
    private final String kPAAdGeoSourceDevice = "device";
    private final String kPAAdGeoSourceIP = "ip";
    
    private final String kPAAdPlatform = "Android";
    
    private final String kPAAdServerBannerSize320x50 = "320x50";
    private final String kPAAdServerBannerSize300x50 = "300x50";
    private final String kPAAdServerBannerSize768x90 = "768x90";
    
   
    protected final String kPAAdRequestParamPublisher = "publisher";
    
    protected final int kPAAdDefaultInitRequestTimeoutInMillis = 3000;
    /**
     * Connect timeout that both tracking requests pass to httpFunction.
     */
    protected final int kPAAdDefaultHttpRequestTimeoutInMillis = 60000;
    
    protected String baseUrl = null;
    /**
     * Filled by getUserAgent and sent as the User-Agent header, so getUserAgent must run before
     * httpFunction.
     */
    protected String userAgent = null;
    
    public PAServerRequest(Context context, PAAdManager pAAdManager, PAAdServerAPIManager pAAdServerAPIManager, String baseUrl)
    {
    	this.context = context;
    	pAAdManagerReference = new WeakReference<PAAdManager>(pAAdManager);
    	pAAdServerAPIManagerReference = new WeakReference<PAAdServerAPIManager>(pAAdServerAPIManager);
    	
    	this.baseUrl = baseUrl;
    }
    
    private String getSDKVersion()
    {
    	return PAAdProperties.PA_SDK_VERSION;
    }
    
    /**
     * Only high, medium and low densities are told apart, and anything else falls to the default.
     * For example, a 240 dpi screen yields Android-hdpi, while a 320 dpi screen yields
     * Android-mdpi. The context must be an Activity for the cast to succeed.
     */
    private String getDeviceFamily()
    {
    	String deviceFamily = "Android-";
    	
    	Activity a = (Activity)context;
		
		DisplayMetrics metrics = a.getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
    	
        switch(densityDpi) 
        {
        case DisplayMetrics.DENSITY_HIGH:
        	deviceFamily += "hdpi";
        	break;

        case DisplayMetrics.DENSITY_MEDIUM:
        	deviceFamily += "mdpi";
        	break;
        case DisplayMetrics.DENSITY_LOW:
        	deviceFamily += "ldpi";
        	break;
        default:
        	deviceFamily += "mdpi";
        }
    	
    	return deviceFamily;
    }
    
    private String getProtocolVersion()
    {
    	return PAAdProperties.PA_AD_PROTOCOL;
    }
    
    /**
     * Picks the largest server banner that fits the manager's banner width and height, testing
     * 768x90 first, then 320x50, then 300x50; anything smaller still gets 300x50. For example,
     * 800x100 gives 768x90, 480x75 gives 320x50, 310x50 gives 300x50 and 200x30 also gives 300x50.
     * A zero width or height throws, and a missing manager yields null; in both cases
     * fetchCommonParameters leaves ad_size out.
     */
    private String getBannerSize() throws UnsupportedBannerSizeRequestException
    {
    	String bannerSize = null;
    	
    	if(pAAdManagerReference != null)
    	{
    		PAAdManager pAAdManager = pAAdManagerReference.get();
    		
    		if(pAAdManager != null)
    		{
    			int width = pAAdManager.bannerWidth;
    			int height = pAAdManager.bannerHeight;
    			
    			if(height != 0 && width != 0)
    			{
    				if(width >= 768 && height >= 90)
    				{
    					bannerSize = kPAAdServerBannerSize768x90;
    				}
    				else if(width >= 320 && height >= 50)
    				{
    					bannerSize = kPAAdServerBannerSize320x50;
    				}
    				else if(width >= 300 && height >= 50)
    				{
    					bannerSize = kPAAdServerBannerSize300x50;
    				}
    				else
    				{
    					bannerSize = kPAAdServerBannerSize300x50;
    				}
    			}
    			else
    			{
    	    		throw new UnsupportedBannerSizeRequestException("Server supports banner sizes 320x50, 300x50 and 768x90. They can be stretched to fit the container size");
    			}
    		}
    	}
    	
    	return bannerSize;
    }
    
    /**
     * Only the exact string POST sends jsonParam as a body; any other method appends it to the URL
     * as a query. The opened connection is wrapped by PAAdResponse.createCustomResponse, tagged
     * with requestType. Returns null when the API manager reference is null or no connection was
     * opened. An exception after the connection exists still yields a response built from that
     * connection, so callers can receive a response for a failed exchange.
     */
    protected PAAdResponse httpFunction(String uri, JSONObject jsonParam, int requestType, int timeoutInMillis, String requestMethod)
	{
		PAAdResponse paAdResponse = null;
		
		if(pAAdServerAPIManagerReference != null)
		{
			// Cleared first so a failure while opening leaves no earlier connection here for
			// abortRequest to disconnect.
			connection = null;
			try
			{
				// hit the url using the parameter dictionary
				if(requestMethod.equals("POST"))
				{
					connection = getPOSTRequest(uri, jsonParam, requestMethod, timeoutInMillis);
				}
				else
				{
					connection = getGETRequest(uri, jsonParam, requestMethod, timeoutInMillis);
				}
				
				if(connection != null) // got connection successfully
				{
					// Holds the connection's monitor while the response is read from it.
					synchronized(connection)
					{
						// create response object
						paAdResponse = PAAdResponse.createCustomResponse(connection, requestType);
					}
				}
			}
			catch(Exception e)
			{
				if(connection != null)
				{
					synchronized(connection)
					{
						paAdResponse = PAAdResponse.createCustomResponse(connection, requestType);
					}
				}
			}
		}
		
		return paAdResponse;
    }
    
	/**
	 * openConnection does not connect, so nothing is sent until the response is read. A malformed
	 * URL returns null, and the other caught failures return whatever connection had been created
	 * by then.
	 */
	private HttpURLConnection getGETRequest(String baseUrlString, JSONObject data, String requestMethod, int connectionTimeOutMillis)
	{
		HttpURLConnection connection = null;
        try 
        {
            URL url = new URL(baseUrlString + getParamString(data));
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // With output on, the platform connection would send the GET as an empty POST.
            connection.setDoOutput(false);
            connection.setUseCaches(true);
            connection.setRequestMethod(requestMethod);
            connection.setRequestProperty("Content-type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(connectionTimeOutMillis);
            
        } 
        catch(MalformedURLException e) 
        {
           
        } 
        catch(IOException | IllegalArgumentException | NullPointerException | IllegalAccessError | IllegalStateException e) 
        {
        }
        return connection;
    }
	
	/**
	 * POST sends data.toString() as the body in the platform default charset. Opening the output
	 * stream connects, so the body is already sent when this returns. If sending fails, the
	 * connection is disconnected and null is returned.
	 */
	private HttpURLConnection getPOSTRequest(String baseUrlString, JSONObject data, String requestMethod, int connectionTimeOutMillis)
	{
		HttpURLConnection connection = null;
        try 
        {
            // The parameters travel in the body here, so unlike getGETRequest no query string is
            // appended to the URL.
            URL url = new URL(baseUrlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(true);
            connection.setRequestMethod(requestMethod);
            connection.setRequestProperty("Content-type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(connectionTimeOutMillis);
            
            // Closing the writer also closes the connection's output stream, ending the body
            // before the response is read.
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(data.toString());
            writer.flush();
            writer.close();
        } 
        catch(MalformedURLException e) 
        {
           
        } 
        catch(IOException | IllegalArgumentException | NullPointerException | IllegalAccessError | IllegalStateException e) 
        {
        	// A body that was not sent gets no response; the caller receives null.
        	if(connection != null)
        	{
        		connection.disconnect();
        		connection = null;
        	}
        }
        return connection;
    }
	
	/**
	 * Builds the parameters every request shares, or returns null when the context or the manager
	 * is gone. IP-derived city, country, region, postal and geo_timestamp are added whenever the
	 * manager's location info is valid. Latitude and longitude come from the device fix if there
	 * is one, otherwise from the IP info, and geo_source records which. Testing params are merged
	 * after targeting params, so a testing value wins over both a common and a targeting value of
	 * the same key. A JSONException stops filling but still returns the partly filled object.
	 */
	protected JSONObject fetchCommonParameters()
	{
		Activity  a = (Activity)context;
		
		JSONObject jsonObject = new JSONObject();
		
		if(a == null)
		{
			return null;
		}
		
		if(pAAdManagerReference == null)
		{
			return null;
		}
		
		PAAdManager pAAdManager = pAAdManagerReference.get();
		
		if(pAAdManager == null)
		{
			return null;
		}
		
		// add hashed device id
		String deviceId = PAUniqueIdentifier.uniqueDeviceId(a);
		// The device id itself is not sent; only its MD5 digest in hex, or DEFAULT_UID when the id
		// is null or MD5 is unavailable.
		String md5_deviceId = DEFAULT_UID;
		try 
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			if(md != null)
			{
				if(deviceId == null)
					md5_deviceId = DEFAULT_UID;
				else
					md5_deviceId = PAUtil.convertToHex(md.digest(deviceId.getBytes())); 
			}
			
		} catch (NoSuchAlgorithmException e) {
		}
		
		// The updater is created once per manager and its run() is called directly on the calling
		// thread; later requests reuse the same updater.
		if(pAAdManager.locationUpdater == null)
		{
			pAAdManager.locationUpdater = new LocationUpdateRunnable(a, pAAdManager.locationExpiryInterval);
			pAAdManager.locationUpdater.run();
		}
		
		// set the location here
		Location location = pAAdManager.locationUpdater.getLocation();		
		
		String deviceFamily = getDeviceFamily();
		
		if(deviceFamily == null || deviceFamily.equalsIgnoreCase(""))
		{
			deviceFamily = "Android-hdpi";
		}

		String bannerSize = null;
		
		try
		{
			bannerSize = getBannerSize();
		}
		catch(UnsupportedBannerSizeRequestException e)
		{
		}
		
		
		try 
		{
			jsonObject.put(kPAAdRequestParamAppId, pAAdManager.gameID_PA);
			jsonObject.put(kPAAdRequestParamUID, md5_deviceId);
			
			String currentTimestamp = PAUtil.getTimestampInRFC3339Format();
			
			jsonObject.put(kPAAdParamTimestamp, currentTimestamp);
			if(pAAdManager.pAAdLocationInfo != null && pAAdManager.pAAdLocationInfo.isInfoValid())
			{
				if(pAAdManager.pAAdLocationInfo.city != null)
				{
					jsonObject.put(kPAAdRequestParamLocCity, pAAdManager.pAAdLocationInfo.city);
				}
				
				if(pAAdManager.pAAdLocationInfo.country != null)
				{
					jsonObject.put(kPAAdRequestParamLocCountry, pAAdManager.pAAdLocationInfo.country);
				}
				
				if(pAAdManager.pAAdLocationInfo.region != null)
				{
					jsonObject.put(kPAAdRequestParamLocRegion, pAAdManager.pAAdLocationInfo.region);
				}
				
				if(pAAdManager.pAAdLocationInfo.postal != null)
				{
					jsonObject.put(kPAAdRequestParamLocPostal, pAAdManager.pAAdLocationInfo.postal);
				}
				
				if(pAAdManager.pAAdLocationInfo.timestamp != null)
				{
					jsonObject.put(kPAAdRequestParamGeoTimestamp, pAAdManager.pAAdLocationInfo.timestamp);
				}
				
			}
			
			// A coordinate equal to -1000 counts as no device fix, so the code falls through to
			// the IP-based coordinates.
			if(location != null && location.getLatitude() != -1000.0f && location.getLongitude() != -1000.0f)
			{
				jsonObject.put(kPAAdRequestParamLatitude, location.getLatitude());
				jsonObject.put(kPAAdRequestParamLongitude, location.getLongitude());
				jsonObject.put(kPAAdRequestParamGeoSource, kPAAdGeoSourceDevice);
			}
			else if(pAAdManager.pAAdLocationInfo != null && pAAdManager.pAAdLocationInfo.isInfoValid())
			{
				if(pAAdManager.pAAdLocationInfo.latitude != null)
				{
					jsonObject.put(kPAAdRequestParamLatitude, pAAdManager.pAAdLocationInfo.latitude);
				}
				
				if(pAAdManager.pAAdLocationInfo.longitude != null)
				{
					jsonObject.put(kPAAdRequestParamLongitude, pAAdManager.pAAdLocationInfo.longitude);
				}
				
				jsonObject.put(kPAAdRequestParamGeoSource, kPAAdGeoSourceIP);
			}
				
			jsonObject.put(kPAAdRequestParamOsVersion, Build.VERSION.RELEASE);
			jsonObject.put(kPAAdRequestParamSDKVersion, getSDKVersion());
			jsonObject.put(kPAAdRequestParamPlatform, kPAAdPlatform);
			jsonObject.put(kPAAdRequestParamProtocolVersion, getProtocolVersion());
			jsonObject.put(kPAAdRequestParamDeviceFamily, deviceFamily);
			
			// adding banner size
			if(bannerSize != null)
			{
				jsonObject.put(kPAAdRequestParamAdSize, bannerSize);
			}
			
				
			
			if(pAAdManager.getPackageID() != null)
			{
				jsonObject.put(kPAAdRequestParamPackageId, pAAdManager.getPackageID());
			}
			
			// this adds targeting parameters to request
			JSONObject postJsonParameters = null;
			if(pAAdManager.hasTargetingParams())
			{
				postJsonParameters = pAAdManager.getTargetParams();
			}
			if(postJsonParameters != null)
			{
				jsonObject = addTargetParams(jsonObject, postJsonParameters);
			}
			
			// this add testing parameters
			postJsonParameters = null;
			if(pAAdManager.hasTestingParams())
			{
				postJsonParameters = pAAdManager.getTestingParams();
			}
			if(postJsonParameters != null)
			{
				jsonObject = addTargetParams(jsonObject, postJsonParameters);
			}
				
			
		} 
		catch (JSONException e) 
		{
		}	
				
		
		return jsonObject;
	}
	
	/**
	 * Creates a WebView and attaches it to the activity with a 0 by 0 layout, then copies its user
	 * agent string and detaches the view again. Creating a WebView needs the UI thread, so callers
	 * of startAsyncTask must be on it. Falls back to kDefaultUserAgent when the WebView reports no
	 * string.
	 */
	protected void getUserAgent()
	{
		userAgent = null;
		
		WebView webView = new WebView(context);
		Activity a = (Activity)context;
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(0, 0);
		a.addContentView(webView, lparams);
		
		if(webView.getSettings().getUserAgentString() != null)
		{
			userAgent = webView.getSettings().getUserAgentString();
			
		    ViewGroup view = (ViewGroup)webView.getParent();
		    view.removeView(webView);
		}
		else
		{
			userAgent = kDefaultUserAgent;
		}
	}
	
	/**
	 * Turns every key whose value is readable as a string into a query string: the first pair is
	 * prefixed with ? and the rest with &. Each key and value is decoded and then encoded, so text
	 * that is already percent-encoded is not encoded twice; both "a b" and "a%20b" become a%20b.
	 * Returns null, not an empty string, for an object with no keys.
	 */
	private String getParamString(JSONObject jsonObject)
	{
		Iterator<String> keysIter = jsonObject.keys();
        
        String encodedParam = null;
        while(keysIter.hasNext())
        {
        	String key = keysIter.next();
        	String encodedKey = null;
        	String value;
        	try 
        	{
        		value = jsonObject.getString(key);
        		value = Uri.decode(value);
        		key = Uri.decode(key);
        		
        		value = Uri.encode(value);
				
				encodedKey = Uri.encode(key);

			} catch (JSONException e) {
        		value = null;
			}
        	
        	if(value != null)
        	{
        		if(encodedParam == null)
        		{
        			encodedParam = "?" + encodedKey + "=" + value;
        		}
        		else
        		{
        			encodedParam += "&" + encodedKey + "=" + value;
        		}
        	}
        }
        
		return encodedParam;
	}
	
	/**
	 * Copies each readable entry of targetParams into paramObject in its string form, replacing
	 * any existing value under the same key. Returns the same paramObject it was given.
	 */
	private JSONObject addTargetParams(JSONObject paramObject, JSONObject targetParams)
	{
		Iterator<String> keysIter = targetParams.keys();
        while(keysIter.hasNext())
        {
        	String key = keysIter.next();
        	String value = null;
        	try {
				value = targetParams.getString(key);
			} catch (JSONException e) {
			}
        	
        	if(value != null)
        	{
        		try {
					paramObject.put(key, value);
				} catch (JSONException e) {
				}
        	}
        }
        
        return paramObject;
	}
	
	
	/**
	 * Synchronized on this request. Disconnects and clears the stored connection; calling it
	 * again, or before any request, does nothing.
	 */
	public synchronized void abortRequest()
	{
		if (connection != null)
		{
			connection.disconnect();
			connection = null;
		}
	}
	
	/**
	 * Subclasses call this first, so userAgent is set before they build parameters and start their
	 * task.
	 */
	public void startAsyncTask()
	{
		getUserAgent();
	}
	
	/**
	 * Removes this request from the API manager's connectionArray under that manager's lock, then
	 * disconnects. Subclasses call this before forwarding the response to the ad manager. Nothing
	 * happens when the API manager has been collected or its array is null.
	 */
	public void handleResponse(PAAdResponse paAdResponse)
	{
		if(pAAdServerAPIManagerReference != null)
		{
			PAAdServerAPIManager pAAdServerAPIManager = pAAdServerAPIManagerReference.get();
			
			if(pAAdServerAPIManager != null)
			{
				synchronized(pAAdServerAPIManager)
				{
					if(pAAdServerAPIManager.connectionArray != null)
					{
						pAAdServerAPIManager.connectionArray.remove(this);
						abortRequest();
					}
				}
			}
		}
	}
}
