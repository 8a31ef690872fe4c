package com.syrelio.phonefinder;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();

    private RequestQueue requestQueue;

    /**
     * Assigned in onCreate; getInstance returns null until Application.onCreate has run.
     */
    private static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Adds the given request to a request queue with a given tag, or the default tag if no tag is specified.
     *
     * @param request the request to add to the queue.
     * @param tag     the tag to add.
     * @param <T>     the type parameter of the request.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // A null or empty tag falls back to TAG, so all such requests share one tag.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    /**
     * Retrieves a request queue for the given <code>MyApplication</code> instance.
     * If the request queue doesn't exist, it is created.
     *
     * @return the request queue for the <code>MyApplication</code> instance.
     */
    public RequestQueue getRequestQueue() {
        // Created lazily on first use from the application context, so it is not tied to any
        // activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // Sets the default font for every activity that wraps its context with Calligraphy.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/skyRg.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
    }
}
