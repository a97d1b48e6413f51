/*
 * Turns OkHttp and Retrofit responses and errors into EventBus events, and parses response bodies
 * with Gson. checkErrors and onError report failures by posting to the default EventBus rather
 * than returning details, so screens learn of errors by subscribing to the event types.
 * checkErrors relies on responseBodyToObject to parse error bodies. extractBodyString buffers a
 * body once and returns two response copies, so two readers can each consume it. ensureHttps
 * rewrites a leading plain http scheme.
 */
package com.brivimex.receptionapp.utils;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.ErrorResponse;
import com.brivimex.receptionapp.api.model.HttpInternalServerErrorEvent;
import com.brivimex.receptionapp.api.model.HttpUnauthorizedEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.api.model.NotEnoughCreditsEvent;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

public class ApiUtils {

	private final static int HTTP_UNAUTHORIZED = 401;
	public final static int HTTP_NOT_ENOUGH_CREDITS = 402;
	private final static int HTTP_INTERNAL_SERVER_ERROR = 500;
	private final static int HTTP_IO_EXCEPTION = 700;

	public final static int LIMIT = 100;

	/**
	 * Reads the whole body into memory and deserialises it into cls. Returns null on an I/O
	 * failure or malformed JSON, and Gson itself yields null for an empty body. The charset is
	 * always UTF-8 here, whereas extractBodyString honours the content type.
	 */
	public static <T> T responseBodyToObject(ResponseBody responseBody, Class<T> cls) {
		try {
			BufferedSource source = responseBody.source();
			// Requesting Long.MAX_VALUE bytes makes the source buffer everything up to the end of
			// the stream.
			source.request(Long.MAX_VALUE);
			Buffer buffer = source.buffer();
			Charset utf8 = Charset.forName("UTF-8");
			// Reading from a clone leaves the source buffer unread, so the body is still available
			// to other readers.
			String jsonString = buffer.clone().readString(utf8);

			return new Gson().fromJson(jsonString, cls);
		} catch (IOException | JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true for a 2xx response. Otherwise it posts an event and returns false: a 402
	 * becomes NotEnoughCreditsEvent, and any other failure is posted as the parsed ErrorResponse.
	 */
	public static boolean checkErrors(Response response) {
		if (!response.isSuccessful()) {
			try {
				if (response.code() == HTTP_NOT_ENOUGH_CREDITS) {
					EventBus.getDefault().post(new NotEnoughCreditsEvent());
				} else {
					EventBus.getDefault().post(responseBodyToObject(response.body(), ErrorResponse.class));
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				// A missing body makes responseBodyToObject throw here, and the failure is then
				// posted as an ErrorEvent with code 0.
				EventBus.getDefault().post(new ErrorEvent(0, e.toString(), e.getMessage()));
			}

			return false;

		}
		return true;
	}

	/**
	 * I/O failures are reported as network errors. HTTP 401, 402 and 500 get their own event
	 * types, the 700 that ApiClient answers for a transport failure (already posted there) gets
	 * none, and other status codes get an ErrorEvent carrying the code.
	 */
	public static void onError(Throwable throwable) {
		throwable.printStackTrace();

		// Connection and timeout failures arrive as IOException and carry no status code.
		if (throwable instanceof IOException) {
			EventBus.getDefault().post(new NetworkErrorEvent());
		} else {
			// This is the default for non-HTTP throwables, and it is replaced below when a status
			// code is available.
			Object errorEvent = new ErrorEvent(throwable);

			if (throwable instanceof HttpException) {
				HttpException httpException = (HttpException) throwable;
				int statusCode = httpException.code();

				switch (statusCode) {

					case HTTP_UNAUTHORIZED:
						errorEvent = new HttpUnauthorizedEvent(httpException);
						break;

					case HTTP_NOT_ENOUGH_CREDITS:
						errorEvent = new NotEnoughCreditsEvent();
						break;

					case HTTP_INTERNAL_SERVER_ERROR:
						errorEvent = new HttpInternalServerErrorEvent(httpException);
						break;

					case HTTP_IO_EXCEPTION:
						// ApiClient answered a transport failure with 700 and already posted it as a network error
						return;

					default:
						// For example, a 404 becomes ErrorEvent(404, exception message, HTTP
						// reason phrase).
						errorEvent = new ErrorEvent(statusCode, throwable.getMessage(), httpException.message());
						break;
				}
			}

			EventBus.getDefault().post(errorEvent);
		}
	}

	/**
	 * Buffers the body once and returns two rebuilt responses, each with its own in-memory copy,
	 * so two consumers can each read the body to the end. It falls back to two body-less copies
	 * when there is no body, when reading fails or when no charset results.
	 */
	public static Pair<Response, Response> extractBodyString(Response response) {
		ResponseBody responseBody = response.body();

		if (responseBody == null) {
			return noBodyResponsePair(response);
		}

		BufferedSource source = responseBody.source();

		try {
			source.request(Long.MAX_VALUE);

			Buffer buffer = source.buffer();
			Buffer buffer2 = buffer.clone();
			// buffer2 and buffer3 are independent copies, and the original source buffer stays
			// unread.
			Buffer buffer3 = buffer2.clone();
			Charset charset = Charset.forName("UTF-8");
			MediaType contentType = responseBody.contentType();

			if (contentType != null) {
				// A charset parameter in the content type overrides the UTF-8 default.
				charset = contentType.charset(charset);
			}

			if (charset == null) {
				return noBodyResponsePair(response);
			} else {
				// Both copies keep the original content type and declared length; only the body
				// source differs.
				return new Pair<>(
						response.newBuilder().body(ResponseBody.create(contentType, responseBody.contentLength(), buffer2)).build(),
						response.newBuilder().body(ResponseBody.create(contentType, responseBody.contentLength(), buffer3)).build()
				);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return noBodyResponsePair(response);
	}

	/**
	 * Keeps the status and headers but drops the body in both copies.
	 */
	private static Pair<Response, Response> noBodyResponsePair(Response response) {
		return new Pair<>(
				response.newBuilder().body(null).build(),
				response.newBuilder().body(null).build()
		);
	}

	public static String ensureHttps(String url) {
		if (url == null) {
			return null;
		}

		if (url.startsWith("http:")) {
			return url.replaceFirst("http:", "https:");
		}

		return url;
	}
}
