package com.lzy.okgo.model;

/**
 * Part of the OkGo stand-in (see OkGo): an answer handed to a callback. A request that never got
 * an HTTP answer has code -1, the failure as its message and no body.
 */
public class Response<T> {
    private final T body;
    private final int code;
    private final String message;

    public Response(T body, int code, String message) {
        this.body = body;
        this.code = code;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
