// Stand-in for Volley's Request (obfuscated name): a real com.android.volley.Request.
package com.a.a;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public abstract class m<T> extends Request<T> {

    public m(int method, String url, o.a errorListener) {
        super(method, url, e -> errorListener.a(new t(e)));
    }

    public void a(Object tag) {
        setTag(tag);
    }

    public void a(d retryPolicy) {
        setRetryPolicy(retryPolicy);
    }

    public Map<String, String> i() {
        return new HashMap<>();
    }

    public Map<String, String> n() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>(i());
        // A header with a null value would go out as a malformed line: it is left out instead.
        headers.values().removeIf(v -> v == null);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return n();
    }
}
