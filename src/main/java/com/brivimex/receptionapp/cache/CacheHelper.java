package com.brivimex.receptionapp.cache;

import com.brivimex.receptionapp.api.ApiCall;

import java.util.concurrent.TimeUnit;

import okhttp3.Request;

/**
 * Decides which API answers are cached: only reads of data that changes seldom (the company and
 * the translations). Lists, records and every write always go to the server.
 */
public class CacheHelper {

    public static boolean shouldCacheApiCall(Request request) {
        // Only reads are cached, so a write never gets a stored answer back.
        if (!"GET".equals(request.method())) {
            return false;
        }
        // The endpoint is taken from the full URL; other query parts do not change the decision.
        String endpoint = ApiCall.fromUrl(request.url().toString()).endpoint;
        return "company".equals(endpoint) || "translations".equals(endpoint);
    }

    /**
     * Milliseconds an answer stays valid.
     */
    public static long getCacheTimeForApiCall(Request request) {
        // The same for every request: 1 hour is 3,600,000 ms.
        return TimeUnit.HOURS.toMillis(1);
    }
}
