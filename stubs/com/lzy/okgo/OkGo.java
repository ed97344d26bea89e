/* Replacement for the OkGo HTTP library (not served): requests run for real over okhttp, callbacks come on the main thread. */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() { return INSTANCE; }

    public static <T> GetRequest<T> get(String url) { return new GetRequest<>(url); }

    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }

    /**
     * The Application is ignored in this stub, whereas OkGo keeps it as the context it later hands
     * out.
     */
    public OkGo init(Application app) { return this; }

    public OkGo setOkHttpClient(OkHttpClient client) { this.client = client; return this; }

    public OkHttpClient getOkHttpClient() { return client; }

    public OkGo addCommonHeaders(HttpHeaders headers) { commonHeaders.put(headers); return this; }

    public HttpHeaders getCommonHeaders() { return commonHeaders; }

    public Handler getDelivery() { return delivery; }
}
