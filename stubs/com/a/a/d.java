// Stand-in for Volley's DefaultRetryPolicy (obfuscated name).
package com.a.a;

import com.android.volley.DefaultRetryPolicy;

public class d extends DefaultRetryPolicy {

    public d(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
