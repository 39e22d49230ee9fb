package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** Part of the OkGo stand-in (see OkGo): the headers of a request. */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
