package com.brivimex.receptionapp.utils;

import android.util.Log;

import com.brivimex.receptionapp.api.ApiCall;

/**
 * Crash reporting hooks. No crash service runs here, so they write to the log.
 */
public class CrashlyticsHelper {

	private static final String TAG = "Crashlytics";

	public static void init() {
		Log.i(TAG, "crash reporting to the log");
	}

	/**
	 * Tags later reports with the client of the configured server URL.
	 */
	public static void setEnvironment(String url) {
		// A null URL is logged as null rather than handed to extractClient.
		Log.i(TAG, "environment: " + (url == null ? null : ApiCall.extractClient(url)));
	}
}
