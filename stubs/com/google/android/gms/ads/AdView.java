// Stand-in for the ad banner view. No ad service exists here: every load reports a failure
// (onAdFailedToLoad(2), network error) to the listener on the main thread, so the banner never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(2);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
