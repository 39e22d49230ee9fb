package com.lzy.okgo.cache;

/** Part of the OkGo stand-in (see OkGo): the one cache mode this project uses. */
public enum CacheMode {
    NO_CACHE
}
