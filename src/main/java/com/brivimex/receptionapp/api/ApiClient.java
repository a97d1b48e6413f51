/*
 * Builds Retrofit services on two OkHttp clients. The main client, behind createService, runs its
 * application interceptors in the order added: it stamps device and app headers, answers from the
 * URL-keyed cache when an entry parses, and otherwise sends the request, stores cacheable JSON
 * replies and turns I/O failures into a synthetic response. The bridge client, behind
 * createBridgeService, only adds a bearer token and has no cache. Both Retrofit builders are
 * static and shared, and each create call sets the base URL again before building.
 */
package com.brivimex.receptionapp.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.api.model.GsonDeserializeExclusion;
import com.brivimex.receptionapp.api.model.GsonSerializeExclusion;
import com.brivimex.receptionapp.api.serializer.CustomFieldSetSerializer;
import com.brivimex.receptionapp.api.serializer.MakeSerializer;
import com.brivimex.receptionapp.api.serializer.ModelSerializer;
import com.brivimex.receptionapp.cache.Cache;
import com.brivimex.receptionapp.cache.CacheHelper;
import com.brivimex.receptionapp.cache.CacheItem;
import com.brivimex.receptionapp.cache.wrappers.ResponseWrapper;
import com.brivimex.receptionapp.data.model.CustomFieldSet;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.Constants;
import com.brivimex.receptionapp.utils.PreferenceHelper;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SerialUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private ApiClient() {
    }

    /**
     * Stetho is a network interceptor, so it sees requests after the application interceptors
     * below have changed them.
     */
    private static OkHttpClient okClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(new StethoInterceptor())
            .retryOnConnectionFailure(true)
            .readTimeout(5L, TimeUnit.MINUTES)
            .writeTimeout(5L, TimeUnit.MINUTES)
            .addInterceptor(chain -> {
                Request original = chain.request();
                // The stored "serial" preference wins, but getSerial() still runs on every request
                // because the default is evaluated before load is called.
                SerialUtil serialUtil = new SerialUtil();
                Request request = original.newBuilder()
                        .header("X-PM-LANGUAGE", Locale.getDefault().toString())
                        .header("X-PM-DEVICE-SERIALNUMBER", PreferencesUtil.load("serial", serialUtil.getSerial()))
                        .header("X-PM-DEVICE-UID", SerialUtil.getUuid())
                        .header("X-PM-APP-NAME", "reception")
                        .header("X-PM-APP-VERSION", "2123072506")
                        .header("X-PM-DEVICE-MODEL", android.os.Build.MODEL)
                        .header("X-PM-BUILD", String.valueOf(Build.VERSION.RELEASE))
                        .header("Accept", "application/json")
                        .method(original.method(), original.body())
                        .build();

                return chain.proceed(request);
            })
            .addInterceptor(chain -> {
                // A cache hit short-circuits the chain: the stored wrapper is rebuilt into a
                // Response for this request, so the next interceptor and the network never run and
                // the hit is not stored again.
                Request originalRequest = chain.request();

                if (Cache.hasItem(originalRequest.url().toString())) {
                    CacheItem item = Cache.get(originalRequest.url().toString());

                    // Any failure parsing or unwrapping the entry is logged, and the request falls
                    // through to the network.
                    try {
                        return new Gson()
                                .fromJson(item.getData(), ResponseWrapper.class)
                                .unwrap(originalRequest);
                    } catch (Exception ignored) {
                        Log.d("K-LOG", "Cache contains invalid JSON, so don't use it (" + item.getKey() + ")");
                    }
                }

                return chain.proceed(originalRequest);
            })
            .addInterceptor(chain -> {
                Request request = chain.request();

                try {
                    // The caller gets the pair's first response; the second is the one wrapped for
                    // the cache.
                    Pair<Response, Response> pairBody = ApiUtils.extractBodyString(chain.proceed(request));

                    Response intercepted = pairBody.first;
                    Response original = pairBody.second;

                    // Stored only if ApiUtils.checkErrors returns true for the reply, CacheHelper
                    // allows this request and the reply is JSON; the key is the full URL string,
                    // query included, with a lifetime from CacheHelper.
                    if (ApiUtils.checkErrors(intercepted)
                            && CacheHelper.shouldCacheApiCall(request)) {
                        ResponseWrapper wrappedOkHttpResponse = new ResponseWrapper(original);
                        if ("application/json".equals(wrappedOkHttpResponse.mediaType)) {
                            Cache.set(request.url().toString(), new Gson().toJson(wrappedOkHttpResponse), CacheHelper.getCacheTimeForApiCall(request));
                        }
                    }

                    return intercepted;
                } catch (IOException e) {
                    EventBus.getDefault().post(new NetworkErrorEvent());
                    return ApiClient.getIOExceptionResponse(request);
                }

            })
            .build();

    /**
     * The Gson adapters, exclusion strategies and date format here shape both the request bodies
     * and the parsed replies of every service built from this builder.
     */
    private static final Retrofit.Builder builder = new Retrofit.Builder()
            .client(okClient)
            // Retrofit picks the main thread for callbacks only on a VM named Dalvik; say it outright.
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(
                    new GsonBuilder()
                            .registerTypeAdapter(Model.class, new ModelSerializer())
                            .registerTypeAdapter(Make.class, new MakeSerializer())
                            .registerTypeAdapter(CustomFieldSet.class, new CustomFieldSetSerializer())
                            .addSerializationExclusionStrategy(new GsonSerializeExclusion())
                            .addDeserializationExclusionStrategy(new GsonDeserializeExclusion())
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            .create()
            ));

    /**
     * Kept apart from okClient, so bridge calls carry none of the X-PM headers and skip the cache;
     * the token is read on every request, so a new one applies without rebuilding.
     */
    private static final OkHttpClient bridgeClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(new StethoInterceptor())
            .retryOnConnectionFailure(true)
            .writeTimeout(1L, TimeUnit.MINUTES)
            .addInterceptor(chain -> {
                Request request = chain.request().newBuilder()
                        .header("Authorization", "Bearer " + PreferenceHelper.getPmBridgeToken())
                        .build();

                return chain.proceed(request);
            })
            .build();

    /**
     * Same Gson setup as builder, but no callback executor is set.
     */
    private static final Retrofit.Builder bridgeBuilder = new Retrofit.Builder()
            .client(bridgeClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(
                    new GsonBuilder()
                            .registerTypeAdapter(Model.class, new ModelSerializer())
                            .registerTypeAdapter(Make.class, new MakeSerializer())
                            .registerTypeAdapter(CustomFieldSet.class, new CustomFieldSetSerializer())
                            .addSerializationExclusionStrategy(new GsonSerializeExclusion())
                            .addDeserializationExclusionStrategy(new GsonDeserializeExclusion())
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            .create()
            ));

    /**
     * Rereads "db_url" on each call, so services created after it changes use the new server; the
     * value must end in "/" for the relative Endpoints paths to follow the api/v3/ segment.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return builder.baseUrl(PreferencesUtil.load("db_url", "https://test.api-server.example/api/v3/")).build().create(serviceClass);
    }

    public static <S> S createBridgeService(Class<S> serviceClass) {
        return bridgeBuilder.baseUrl(Constants.Servers.planManagerBridgeUrl()).build().create(serviceClass);
    }

    /**
     * Code 700 lies outside 200–299, so Retrofit treats the reply as unsuccessful; the body is
     * empty and has no media type.
     */
    private static Response getIOExceptionResponse(Request request) {
        return new Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .code(700)
                .message("I/O Exception")
                .body(ResponseBody.create(null, ""))
                .request(request)
                .build();
    }
}
