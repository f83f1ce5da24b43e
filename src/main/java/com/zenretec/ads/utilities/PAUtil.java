package com.zenretec.ads.utilities;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PAUtil {

	/**
	 * Replaces the app's private file fileName with data. A failed write leaves nothing for
	 * readData, so the data is fetched again.
	 */
	public static void writeData(Context context, String fileName, String data)
	{
		try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			out.write(data.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
		}
	}

	/**
	 * The whole of the app's private file fileName, or null when there is none.
	 */
	public static String readData(Context context, String fileName)
	{
		try (FileInputStream in = context.openFileInput(fileName)) {
			return readString(in);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Two lower-case hex digits a byte.
	 */
	public static String convertToHex(byte[] data)
	{
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/**
	 * Now in UTC, e.g. "2026-12-16T18:45:32Z".
	 */
	public static String getTimestampInRFC3339Format()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}

	/**
	 * The response body as UTF-8 text, or null when it cannot be read (no connection, or an
	 * error status, which has no input stream).
	 */
	public static String getResponseString(HttpURLConnection connection)
	{
		try (InputStream in = connection.getInputStream()) {
			return readString(in);
		} catch (IOException e) {
			return null;
		}
	}

	private static String readString(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toString(StandardCharsets.UTF_8.name());
	}
}
