// Stand-in for the ad listener: every callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
