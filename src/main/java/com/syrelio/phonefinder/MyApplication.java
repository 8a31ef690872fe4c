package com.syrelio.phonefinder;

import android.app.Application;
import android.text.TextUtils;

import com.a.a.a.j;
import com.a.a.m;
import com.a.a.n;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();

    private n requestQueue;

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
    public <T> void addToRequestQueue(m<T> request, String tag) {
        // A null or empty tag falls back to TAG, so all such requests share one tag.
        request.a(TextUtils.isEmpty(tag) ? (Object) TAG : (Object) tag);
        getRequestQueue().a(request);
    }

    /**
     * Retrieves a request queue for the given <code>MyApplication</code> instance.
     * If the request queue doesn't exist, it is created.
     *
     * @return the request queue for the <code>MyApplication</code> instance.
     */
    public n getRequestQueue() {
        // Created lazily on first use from the application context, so it is not tied to any
        // activity.
        if (requestQueue == null) {
            requestQueue = j.a(getApplicationContext());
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
