// Stand-in for Google Mobile Ads' AdListener (not served on Maven Central): the callbacks an ad
// reports to, each doing nothing until overridden.
package com.google.android.gms.ads;

/**
 * Only three callbacks; the library's AdListener also has onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
