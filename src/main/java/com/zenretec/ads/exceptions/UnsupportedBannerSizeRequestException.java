package com.zenretec.ads.exceptions;

/**
 * Thrown when the banner size asked for maps to none of the sizes the ad server serves.
 */
public class UnsupportedBannerSizeRequestException extends Exception {

	public UnsupportedBannerSizeRequestException(String message)
	{
		super(message);
	}
}
