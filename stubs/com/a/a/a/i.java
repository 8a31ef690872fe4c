// Stand-in for Volley's StringRequest (obfuscated name): the body decoded as StringRequest does.
package com.a.a.a;

import com.a.a.m;
import com.a.a.o;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class i extends m<String> {

    private final o.b<String> listener;

    public i(int method, String url, o.b<String> listener, o.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.a(response);
    }
}
