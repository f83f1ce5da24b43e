package com.zenretec.ads.implementation.network;

/**
 * A failed request: the server's 204 for no ads, or one of the negative codes listed in
 * PAAdResponse.createCustomResponse.
 */
public class PAAdResponseError extends PAAdResponse {

	private String errorTitle;
	private int errorCode;
	private String errorMessage;

	public PAAdResponseError(String errorTitle, int errorCode, String errorMessage)
	{
		this.errorTitle = errorTitle;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString()
	{
		return errorTitle + " " + errorCode + ": " + errorMessage;
	}
}
