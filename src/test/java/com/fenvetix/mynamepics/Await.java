/*
 * Polls a condition up to 1000 times, sleeping 10 ms and draining the Robolectric main looper each
 * time. A test therefore waits roughly 10 seconds at most before it fails with "timed out".
 */
package com.fenvetix.mynamepics;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Lets background work (AsyncTask, image loaders, HTTP) finish and its results reach the main looper. */
final class Await {
    private Await() {
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Running the main looper's queued tasks is what delivers results that background
            // threads post, such as AsyncTask's onPostExecute.
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
