/*
 * Turns a finished HttpURLConnection into a response object according to the request type id.
 * createCustomResponse first checks the status code. It then wraps the body, parsed as JSON, in a
 * PAAdJsonResponse, or returns a plain PAAdResponse carrying no data, or returns a
 * PAAdResponseError with one of the negative codes listed below. A null connection yields null.
 */
package com.zenretec.ads.implementation.network;

import com.zenretec.ads.utilities.PAUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PAAdResponse {

	public static final int kPASuccessStatusCode = 200;
	public static final int kPANoAdsAvailableResponseCode = 204; 
	
	public static PAAdResponse createCustomResponse(HttpURLConnection con, int asyncTaskId)
	{
		PAAdResponse returnResponse = null;
		if(con!=null )
		{
			// -1 remains when getResponseCode throws, and it later maps to the -3000 connection
			// error.
			int responseCode = -1;
			boolean dValidResponse = true;
			
			try {
				responseCode = con.getResponseCode();
			} catch (IOException e) {}

			 // This is tested before the status checks so that type 2 with 204 is reported as "no
			 // ads" rather than as an unexpected status code.
			 if(asyncTaskId == 2 && responseCode == kPANoAdsAvailableResponseCode) // 204 -> no ads available
				 returnResponse = new PAAdResponseError("Server Error", kPANoAdsAvailableResponseCode, "Server failed to respond");
			 else
			 {
				// Types 3 and 4 skip these status checks, so for them the code yields a plain
				// PAAdResponse whatever the status.
				if(!(asyncTaskId == 3 || asyncTaskId == 4))
				{
					/*
					 * Error Codes
					 * -1000 -> Unexpected status code  
					 * -2000 -> Bad json response string
					 * -3000 -> Could not initiate connection with server
					 * -4000 -> Unexpected request type
					 */
			        if (responseCode == -1) //error
			        {
			            returnResponse = new PAAdResponseError("Connection Error", -3000, "Can't create connection");
			            dValidResponse = false;
			        }
		            else if(responseCode!=kPASuccessStatusCode)
		            {
		            	returnResponse = new PAAdResponseError("Unexpected Status code Error", -1000, "Unexpected status code"+":" + responseCode);
		            	dValidResponse = false;
		            }
				}
		        
		         // Reached after a 200 status, or for types 3 and 4 with any status. The body is
		         // read before the switch, even for types that ignore it.
		         if(dValidResponse)
		         {
			         String responseString = PAUtil.getResponseString(con);
			         switch (asyncTaskId) {
			        	case 1:{ // init request
			        		 returnResponse = createJsonResponse(responseString);
			        		 break;
			        	 }
			         	case 2:{ // ad request
			        		 returnResponse = createJsonResponse(responseString);
		        		 	 break;
		        		 	}
			         	case 3:
						{
			        		returnResponse = new PAAdResponse();
							break;
						}
			        	case 4:
					  	{
			        		returnResponse = new PAAdResponse();
					   		break;
					   	}
			        	case 5: // landing page template
					  	{
			        		returnResponse = createJsonResponse(responseString);
					  		break;
					   	}
			        	case 6: // ad cycle statistics
					  	{
			        		returnResponse = new PAAdResponse();
					  		break;
					   	}
			        	case 7:
					  	{
			        		 returnResponse = createJsonResponse(responseString);
					  		 break;
					   	}
			        	default:{
			        		// An unknown type must pass the status checks first, so it receives
			        		// -4000 only after a 200 reply.
			        		returnResponse = new PAAdResponseError("Unexpected request type", -4000, "Unexpected request type");
			        		break;
			        	}
			        }
		         }
			 }
		}
		return returnResponse;
	}

	
	/**
	 * A null body and unparsable text both give the same -2000 error; for example, an HTML page
	 * returned with status 200 becomes -2000.
	 */
	private static PAAdResponse createJsonResponse(String responseString)
	{
		PAAdResponse returnResponse = null;
		if (responseString != null)
		{
	        JSONObject jsonResponse = null;
	        try {
				jsonResponse = new JSONObject(responseString);
			} catch (JSONException e) {
				 returnResponse = new PAAdResponseError("Bad json response", -2000, "Unable to parse json response string");
				 return returnResponse;
			}
	        returnResponse = new PAAdJsonResponse(jsonResponse);
		}
		else
		{
			returnResponse = new PAAdResponseError("Bad json response", -2000, "Unable to parse json response string");
		}
		return returnResponse;
	}
}
