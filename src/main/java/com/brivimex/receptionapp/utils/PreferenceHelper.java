package com.brivimex.receptionapp.utils;

import com.brivimex.receptionapp.api.ApiCall;
import com.brivimex.receptionapp.data.model.Countries;
import com.brivimex.receptionapp.data.model.Translations;
import com.google.gson.Gson;

/**
 * Named values kept in the default shared preferences.
 */
public class PreferenceHelper {

	private static final String NOTIFICATION_TOKEN = "notification_token";
	private static final String BRIDGE_TOKEN = "bridge_token";
	private static final String COMPANY_COUNTRY = "company_country";
	private static final String TRANSLATIONS = "translations";

	/**
	 * Bearer token for the notification bridge; empty until set.
	 */
	public static String getPmBridgeToken() {
		return PreferencesUtil.load(BRIDGE_TOKEN, "");
	}

	/**
	 * The client the app is configured for: the first label of the db_url host, e.g. "acme" for
	 * https://acme.reception.example.com/api/v3/. Null when the host has no client label.
	 */
	public static String environment() {
		// An unset db_url loads as empty and gives null without being parsed.
		String dbUrl = PreferencesUtil.load("db_url", "");
		return dbUrl.isEmpty() ? null : ApiCall.extractClient(dbUrl);
	}

	public static void saveNotificationToken(String token) {
		PreferencesUtil.save(NOTIFICATION_TOKEN, token);
	}

	public static String getNotificationToken() {
		// Null rather than empty when no token was saved, so an unset token can be told apart from
		// a blank one.
		return PreferencesUtil.load(NOTIFICATION_TOKEN, (String) null);
	}

	/**
	 * The company's country as its English name, e.g. "United Kingdom".
	 */
	public static void setCompanyCountry(String country) {
		PreferencesUtil.save(COMPANY_COUNTRY, country);
	}

	public static String getCompanyCountry() {
		return PreferencesUtil.load(COMPANY_COUNTRY, (String) null);
	}

	/**
	 * Addresses have a state (county) line for companies in the United Kingdom or Ireland.
	 */
	public static boolean usesAddressState() {
		// Every result of findByCountry other than these two gives false.
		Countries country = Countries.findByCountry(getCompanyCountry());
		return country == Countries.UNITED_KINGDOM || country == Countries.IRELAND;
	}

	public static void storeTranslations(Translations translations) {
		// Stored as Gson JSON under one key and read back with the same field mapping, so renamed
		// Translations fields no longer match what was stored.
		PreferencesUtil.save(TRANSLATIONS, new Gson().toJson(translations));
	}

	/**
	 * Null until translations have been stored.
	 */
	public static Translations loadTranslations() {
		String json = PreferencesUtil.load(TRANSLATIONS, (String) null);
		return json == null ? null : new Gson().fromJson(json, Translations.class);
	}
}
