// Stand-in for the ad request and its builder (obfuscated names); no ad service reads it here.
package com.google.android.gms.ads;

public class c_2 {

    public static class a {
        public a b(String testDeviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
