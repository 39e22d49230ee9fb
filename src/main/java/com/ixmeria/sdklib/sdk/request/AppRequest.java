/*
 * Sends GET or POST requests through OkGo and reports each outcome to a ResultHandlerInEvent. Both
 * methods check connectivity first, then build a request that carries only the User-Agent header
 * and the given params, with up to three retries. A reply body that parses as a JSONObject goes to
 * doResultHandler; no network, a request error or an unparsable body goes to doExceptionHandler.
 */
package com.ixmeria.sdklib.sdk.request;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ixmeria.sdklib.sdk.common.Extra;
import com.ixmeria.sdklib.sdk.util.LogUtil;
import com.ixmeria.sdklib.sdk.util.NetworkHelper;
import com.ixmeria.sdklib.sdk.util.ParamsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http request and data processing
 */
public class AppRequest {
	private static final String TAG = "AppRequest";

	static boolean isEncrypt = true;
	static String mEncodePrefix = Extra.EVENTHANDLEINFO.PREFIX_ENCODE_JSON_STRING;
	static int mRandomStringLength = Extra.EVENTHANDLEINFO.LENGTH_RANDOM_STRING;

	/**
	 * get mode http request
	 */
	public static void AppGet(final Context aContext, final String url, final HttpParams params,
			final ResultHandlerInEvent AResultHandlerInEvent) {
		// Without a network the handler is told of failure at once, on the calling thread, and no
		// request is made.
		if (NetworkHelper.isNetworkAvailable(aContext)) {
			// Clearing headers and params before adding them makes the User-Agent header and the
			// caller's params the only ones sent.
			OkGo.<String>get(url)
					.removeAllHeaders()
					.removeAllParams()
					.retryCount(3)
					.headers(Extra.NETWORK_KEY_USER_AGENT1, ParamsHelper.getUserAgent1())
					.params(params)
					.execute(new StringCallback() {
						@Override
						public void onError(Response<String> response){
							LogUtil.e(TAG, "AppGet:onError\nurl:" + url + "\nresponse:" + response.message() + "-" + response.code());
							AResultHandlerInEvent.doExceptionHandler();
						}
						@Override
						public void onSuccess(Response<String> response){
							LogUtil.e(TAG, "AppGet:onSuccess\nurl:" + url + "\nresponse:" + response.message() + "-" + response.code() + "\n" + response.body());
							try {
								// The catch also covers a JSONException thrown by doResultHandler
								// itself, so a handler can see doResultHandler begin and then
								// doExceptionHandler for the same reply.
								AResultHandlerInEvent.doResultHandler(new JSONObject(response.body()));
							} catch (JSONException e) {
								AResultHandlerInEvent.doExceptionHandler();
							}
						}
					});
		} else {
			AResultHandlerInEvent.doExceptionHandler();
		}
	}

	/**
	 * post mode http request
	 */
	public static void AppPost(Context aContext, final String url, HttpParams params,
							   final ResultHandlerInEvent AResultHandlerInEvent) {
		if (NetworkHelper.isNetworkAvailable(aContext)) {
			// Built the same way as AppGet, so both share the retry count, the header and the
			// routing of failures.
			OkGo.<String>post(url)
					.removeAllHeaders()
					.removeAllParams()
					.retryCount(3)
					.headers(Extra.NETWORK_KEY_USER_AGENT1, ParamsHelper.getUserAgent1())
					.params(params)
				.execute(new StringCallback() {
						@Override
						public void onError(Response<String> response){
							LogUtil.e(TAG, "AppPost:onError\nurl:" + url + "\nresponse:" + response.message()+ "-" + response.code());
							AResultHandlerInEvent.doExceptionHandler();
						}
						@Override
						public void onSuccess(Response<String> response){
							LogUtil.e(TAG, "AppPost:onSuccess\nurl:" + url + "\nresponse:" + response.body());
							try {
								AResultHandlerInEvent.doResultHandler(new JSONObject(response.body()));
							} catch (JSONException e) {
								AResultHandlerInEvent.doExceptionHandler();
							}
						}
				});
		} else {
			AResultHandlerInEvent.doExceptionHandler();
		}
	}

}
