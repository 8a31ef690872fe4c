package com.syrelio.phonefinder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Shared by the tests: the stand-in server, the main looper, waits for answers from the server. */
final class TestSupport {
    private TestSupport() {
    }

    static ApiServer server() throws Exception {
        return ApiServer.start(System.getProperty("phonefinder.test.serverKeystore"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
