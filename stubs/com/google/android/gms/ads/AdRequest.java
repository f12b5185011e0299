// Stand-in for Google Mobile Ads' AdRequest (not served on Maven Central): an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    /** The ad network's code for a request that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Ignores the ID, which the library's builder records.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
