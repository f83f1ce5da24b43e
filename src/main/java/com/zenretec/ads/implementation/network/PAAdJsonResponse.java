package com.zenretec.ads.implementation.network;

import org.json.JSONObject;

/**
 * A response whose body parsed as a JSON object.
 */
public class PAAdJsonResponse extends PAAdResponse {

	private JSONObject jsonValue;

	public PAAdJsonResponse(JSONObject jsonValue)
	{
		this.jsonValue = jsonValue;
	}

	public JSONObject getJsonValue()
	{
		return jsonValue;
	}
}
