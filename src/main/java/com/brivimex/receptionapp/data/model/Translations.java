/*
 * Holds server-supplied display texts for seven fixed terms, mapped by Gson from the JSON keys in
 * ServerKeys and persisted through PreferenceHelper. load caches one shared instance on its first
 * call, and store writes an instance back. get looks a term up by its server key and falls back to
 * the key itself. keys builds the quoted list of those same seven keys, so adding a term needs a
 * field, a ServerKeys entry, a case in get and a place in keys.
 */
package com.brivimex.receptionapp.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.utils.CollectionUtils;
import com.brivimex.receptionapp.utils.PreferenceHelper;

public class Translations {
    @SerializedName(ServerKeys.WALK_IN)
    public String walkIn;
    @SerializedName(ServerKeys.COLLECTION)
    public String collection;
    @SerializedName(ServerKeys.RECOVERY)
    public String recovery;
    @SerializedName(ServerKeys.OWNER)
    public String owner;
    @SerializedName(ServerKeys.DRIVER)
    public String driver;
    @SerializedName(ServerKeys.INSURED_PARTY)
    public String insuredParty;
    @SerializedName(ServerKeys.OTHER)
    public String other;

    /**
     * Filled by the first load call. store does not replace it, so once it is set, load keeps
     * returning that earlier instance even after a different one has been stored.
     */
    private static Translations singleton;

    /**
     * Wraps each server key in double quotes, so Walk in becomes "Walk in", and hands the seven
     * quoted strings to CollectionUtils.join.
     */
    public static String keys() {
        return CollectionUtils.join(CollectionUtils.map(
                new String[]{ServerKeys.WALK_IN, ServerKeys.COLLECTION, ServerKeys.RECOVERY, ServerKeys.OWNER, ServerKeys.DRIVER, ServerKeys.INSURED_PARTY,
                        ServerKeys.OTHER},
                key -> "\"" + key + "\""
        ));
    }

    /**
     * A null or empty key gives an empty string. A known key with a non-empty translation returns
     * that translation; any other key returns itself, so get("Owner") with owner unset yields
     * Owner.
     */
    public String get(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        switch (key) {
            case ServerKeys.WALK_IN:
                if (!TextUtils.isEmpty(walkIn)) {
                    return walkIn;
                }
                break;
            case ServerKeys.COLLECTION:
                if (!TextUtils.isEmpty(collection)) {
                    return collection;
                }
                break;
            case ServerKeys.RECOVERY:
                if (!TextUtils.isEmpty(recovery)) {
                    return recovery;
                }
                break;
            case ServerKeys.OWNER:
                if (!TextUtils.isEmpty(owner)) {
                    return owner;
                }
                break;
            case ServerKeys.DRIVER:
                if (!TextUtils.isEmpty(driver)) {
                    return driver;
                }
                break;
            case ServerKeys.INSURED_PARTY:
                if (!TextUtils.isEmpty(insuredParty)) {
                    return insuredParty;
                }
                break;
            case ServerKeys.OTHER:
                if (!TextUtils.isEmpty(other)) {
                    return other;
                }
                break;
        }

        return key;
    }

    public void store() {
        PreferenceHelper.storeTranslations(this);
    }

    public static Translations load() {
        if (singleton == null) {
            singleton = PreferenceHelper.loadTranslations();
        }

        return singleton;
    }

    @Override
    public String toString() {
        return "Translations{" +
                "walkIn='" + walkIn + '\'' +
                ", collection='" + collection + '\'' +
                ", recovery='" + recovery + '\'' +
                ", owner='" + owner + '\'' +
                ", driver='" + driver + '\'' +
                ", insuredParty='" + insuredParty + '\'' +
                ", other='" + other + '\'' +
                '}';
    }

    /**
     * Exact JSON names that Gson uses for the fields and that get matches against. The switch in
     * get needs them to be compile-time constants.
     */
    public static final class ServerKeys {
        public static final String WALK_IN = "Walk in";
        public static final String COLLECTION = "Collection";
        public static final String RECOVERY = "Recovery";
        public static final String OWNER = "Owner";
        public static final String DRIVER = "Driver";
        public static final String INSURED_PARTY = "Insuredparty";
        public static final String OTHER = "Other";
    }

    public static final class StorageKeys {
        public static final String WALK_IN = "walkIn";
        public static final String COLLECTION = "collection";
        public static final String RECOVERY = "recovery";
        public static final String OWNER = "owner";
        public static final String DRIVER = "driver";
        public static final String INSURED_PARTY = "insuredParty";
        public static final String OTHER = "other";
    }
}
