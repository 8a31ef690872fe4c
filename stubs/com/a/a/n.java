// Stand-in for Volley's RequestQueue (obfuscated name): hands requests on to a real Volley queue.
package com.a.a;

import com.android.volley.RequestQueue;

public class n {

    private final RequestQueue queue;

    public n(RequestQueue queue) {
        this.queue = queue;
    }

    public void a(m<?> request) {
        queue.add(request);
    }
}
