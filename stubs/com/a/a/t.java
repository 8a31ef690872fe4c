// Stand-in for VolleyError (obfuscated name): null message for an HTTP error answer or a timeout,
// the cause's message for an I/O failure (unreachable server).
package com.a.a;

import com.android.volley.VolleyError;

public class t extends Exception {

    public t(VolleyError error) {
        super(error.getCause() == null ? null
                : error.getCause().getMessage() != null ? error.getCause().getMessage() : error.getCause().toString(), error);
    }
}
