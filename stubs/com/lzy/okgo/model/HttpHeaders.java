/* Replacement for the OkGo HTTP library (not served): requests run for real over okhttp, callbacks come on the main thread. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) { headersMap.put(key, value); }

    public void put(HttpHeaders headers) { headersMap.putAll(headers.headersMap); }
}
