/*
 * Callback pair for AppRequest: parsed JSON on success, or a no-argument failure signal.
 */
package com.ixmeria.sdklib.sdk.request;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResultHandlerInEvent {
	public void doResultHandler(JSONObject jsonObject) throws JSONException;
	public void doExceptionHandler();
}
