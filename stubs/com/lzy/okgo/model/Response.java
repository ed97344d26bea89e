/* Replacement for the OkGo HTTP library (not served): requests run for real over okhttp, callbacks come on the main thread. */
package com.lzy.okgo.model;

public class Response<T> {
    private T body;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        Response<T> r = new Response<>();
        r.body = body;
        r.rawResponse = raw;
        return r;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response raw) {
        Response<T> r = new Response<>();
        r.exception = exception;
        r.rawResponse = raw;
        return r;
    }

    public T body() { return body; }

    public Throwable getException() { return exception; }

    public int code() { return rawResponse == null ? -1 : rawResponse.code(); }

    @Override
    public String toString() { return "Response{code=" + code() + ", exception=" + exception + "}"; }
}
