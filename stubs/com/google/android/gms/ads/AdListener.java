// Stand-in for the ad listener (obfuscated name): a() loaded, a(int) failed, b(), c(), d() the rest.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
