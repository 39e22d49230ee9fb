package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Part of the OkGo stand-in (see OkGo): called on the main thread with the body as text,
 * onSuccess for a 2xx answer, onError for any other answer or a failure to connect.
 */
public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public abstract void onError(Response<String> response);
}
