package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** Part of the OkGo stand-in (see OkGo): the parameters of a request, query or form. */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
}
