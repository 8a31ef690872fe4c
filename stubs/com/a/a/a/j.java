// Stand-in for Volley's Volley helper (obfuscated name): a real, started Volley queue.
package com.a.a.a;

import android.content.Context;

import com.a.a.n;
import com.android.volley.toolbox.Volley;

public class j {

    public static n a(Context context) {
        return new n(Volley.newRequestQueue(context));
    }
}
