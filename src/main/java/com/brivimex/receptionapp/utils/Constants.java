package com.brivimex.receptionapp.utils;

import com.brivimex.receptionapp.MyApplication;

public class Constants {

	public static class Servers {

		/**
		 * The default, used before the application exists and when no bridge URL is stored.
		 */
		private static final String PLAN_MANAGER_BRIDGE_URL = "https://bridge.example/";

		/**
		 * Base URL of the notification bridge: the "bridge_url" preference, or the default. Also
		 * called while the application is being constructed, when no preferences can be read yet.
		 */
		public static String planManagerBridgeUrl() {
			if (MyApplication.instance == null) {
				return PLAN_MANAGER_BRIDGE_URL;
			}
			return PreferencesUtil.load("bridge_url", PLAN_MANAGER_BRIDGE_URL);
		}
	}
}
