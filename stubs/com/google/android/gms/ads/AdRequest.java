// Stand-in for the ad request and its builder; no ad service reads it here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
