package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

/**
 * Part of the OkGo stand-in (see OkGo): a GET or POST request. It starts with OkGo's common
 * headers, parameters and retry count; GET puts the parameters in the query, POST in a form body.
 */
public class Request<T> {
    private final String method;
    private final String url;
    private final HttpHeaders headers = new HttpHeaders();
    private final HttpParams params = new HttpParams();
    private int retryCount;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
        headers.headersMap.putAll(OkGo.getInstance().getCommonHeaders().headersMap);
        params.urlParamsMap.putAll(OkGo.getInstance().getCommonParams().urlParamsMap);
        retryCount = OkGo.getInstance().getRetryCount();
    }

    public Request<T> removeAllHeaders() {
        headers.headersMap.clear();
        return this;
    }

    public Request<T> removeAllParams() {
        params.urlParamsMap.clear();
        return this;
    }

    public Request<T> retryCount(int count) {
        retryCount = count;
        return this;
    }

    public Request<T> headers(String key, String value) {
        headers.headersMap.put(key, value);
        return this;
    }

    /** A null set of parameters adds none. */
    public Request<T> params(HttpParams more) {
        if (more != null) {
            // Unlike OkGo, whose parameters keep a list of values for each key, this map holds one
            // value per key, so a key already present is overwritten.
            params.urlParamsMap.putAll(more.urlParamsMap);
        }
        return this;
    }

    public void execute(StringCallback callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(query.build());
        }
        send(builder.build(), callback, 0);
    }

    private void send(final okhttp3.Request request, final StringCallback callback, final int tries) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (tries < retryCount) {
                    send(request, callback, tries + 1);
                } else {
                    deliver(callback, new Response<String>(null, -1, e.toString()), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response answer) {
                try (answer) {
                    String body = answer.body().string();
                    deliver(callback, new Response<>(body, answer.code(), answer.message()), answer.isSuccessful());
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only one of onSuccess or onError is called for each request, and, unlike OkGo,
                // the callback gets no onStart or onFinish call around it.
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
