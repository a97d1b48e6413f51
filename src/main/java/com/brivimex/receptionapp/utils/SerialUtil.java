package com.brivimex.receptionapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.brivimex.receptionapp.MyApplication;

import java.util.UUID;

/**
 * Identifies the device to the server: its serial number and an id made once per installation.
 */
public class SerialUtil {

	private static final String KEY_UUID = "device_uuid";

	/**
	 * The hardware serial, or Build.SERIAL where reading it is not permitted.
	 */
	@SuppressLint({"HardwareIds", "MissingPermission"})
	public String getSerial() {
		// Build.getSerial exists from API 26 and needs the phone-state permission; without it the
		// SecurityException falls through to Build.SERIAL.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				return Build.getSerial();
			} catch (SecurityException ignored) {
				// no READ_PHONE_STATE permission
			}
		}
		return Build.SERIAL;
	}

	/**
	 * Takes the context explicitly because it runs before MyApplication.instance is set. The id is
	 * created on first use and kept in the preferences.
	 */
	public static String getUuid(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String uuid = preferences.getString(KEY_UUID, null);
		// Made once and kept, so the id stays the same across launches until the app's data is
		// cleared.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// apply() writes to disk in the background, but later reads in this process see the
			// new value at once.
			preferences.edit().putString(KEY_UUID, uuid).apply();
		}
		return uuid;
	}

	public static String getUuid() {
		return getUuid(MyApplication.getAppContext());
	}
}
