package com.zenretec.ads.utilities;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * Caches one device identifier per process in the static uID.
 */
public class PAUniqueIdentifier {
	
	private static PAUniqueIdentifier singletonIdentifier = null;
	private Context mContext;
	private static final String kDeviceIdentifier = "PP_DEVICE_ID";
	private static String uID = null;
	
	/*
	 * Returns an identifier for the device. It is read from a file on external storage;
	 * if none is stored, a random UUID is generated and written there. If writing fails,
	 * the Android ID or, failing that, the Wi-Fi MAC address is used instead.
	 */
	public static String uniqueDeviceId(Context context) {
		if (singletonIdentifier == null) {
			singletonIdentifier = new PAUniqueIdentifier();
			// The first context passed is kept for later retries; contexts from later calls are
			// ignored.
			singletonIdentifier.mContext = context;
			singletonIdentifier.setUniqueId();
		}
		else {
			// An earlier attempt produced no id, so every call retries until one is found.
			if (uID == null) {
				singletonIdentifier.setUniqueId();
			}
		}
		return uID;
	}

	//generates a unique identifier string.
	private void generateUniqueId() {
		uID = UUID.randomUUID().toString();
	}
	
	private void getIDFromDeviceConstants() {
		uID = android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		
		// Falls back to the Wi-Fi MAC address when ANDROID_ID is missing or blank.
		if (uID == null || uID.trim().equals("")) {
			WifiManager wimanager =(WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			if (wimanager != null) {
				WifiInfo wifiInfo = wimanager.getConnectionInfo();
				if (wifiInfo != null) {
					 uID = wifiInfo.getMacAddress();   
				}
				else {
					uID = null;
				}
			}
			else {
				uID = null;
			}
		}
		
		// Blank results become null so the next uniqueDeviceId call tries again.
		if (uID == null || uID.trim().equals("")) {
			uID = null;
		}
	}
	
	//reads the stored identifier, or generates and stores a new one
	private void setUniqueId() {
		uID = readUniqueIDFromMemory();
		if (uID == null || uID.trim().equals("")) {
			generateUniqueId();
			// A UUID that cannot be stored would differ on the next launch, so a
			// device-derived id replaces it.
			boolean written = writeUniqueIDToMemory();
			if (!written) {
				this.getIDFromDeviceConstants();
			}
		}
	}
	
	// function returns the stored unique identifier, or null
	private String readUniqueIDFromMemory() {
		return this.readFromExternalMemory();
	}

	private String readFromExternalMemory() {
		String sReturnStore    = null;
		FileInputStream inFile = null;

		String state = Environment.getExternalStorageState();
		// Reading is allowed on read-only media; writing requires MEDIA_MOUNTED.
		if ((Environment.MEDIA_MOUNTED.equals(state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))) {

			try {

				File root = Environment.getExternalStorageDirectory();
				File data = new File(root, kDeviceIdentifier);
				inFile    = new FileInputStream(data);

			} catch (FileNotFoundException e) {
				// A missing file just means no id has been stored yet.
				inFile = null;
			} catch (NullPointerException ne) {
				inFile = null;
			}
		} 

		if (inFile != null) {
			sReturnStore = this.readFromInputStream(inFile);
		} 
		
		return sReturnStore;
	}
	
	private String readFromInputStream(FileInputStream in) {
		BufferedReader reader = null;
		String sreturnString  = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			StringBuffer sb 	= new StringBuffer("");
			String line 		= "";
			while ((line = reader.readLine()) != null) {
				// No line separator is appended, so the id comes back exactly as it was written.
				sb.append(line);
			}
			reader.close();
			in.close();
			sreturnString = sb.toString();
		} catch (Exception ex){
			// Any read failure yields null, which leads to a new id being generated.
			sreturnString = null;
		} finally {
			
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				} 
			}
			
		}
		
		return sreturnString;
	}
	
	private boolean writeUniqueIDToMemory() {
		return this.writeToExternalMemory();
	}

	private boolean writeToExternalMemory() {
		boolean written = false;
		String state    = Environment.getExternalStorageState();


		if (Environment.MEDIA_MOUNTED.equals(state)) {
				FileWriter uidFileWriter = null;
				try {
					//write the contents to the file.
					File root  = Environment.getExternalStorageDirectory();
					if (!root.exists()) {
						root.mkdirs();
					}
					File uidFile = new File(root, kDeviceIdentifier);
					// FileWriter truncates an existing file, so the stored id is replaced, not
					// appended to.
					uidFileWriter = new FileWriter(uidFile);
					uidFileWriter.append(uID);
					uidFileWriter.flush();
					uidFileWriter.close();
					written = true;
				} catch (IOException e) {
					
				} finally {
					// A failed append or flush still releases the file handle.
					if (uidFileWriter != null) {
						try {
							uidFileWriter.close();
						} catch (IOException e) {
						}
					}
				}
		}
		
		return written;
	}
	
	

}
