// Stand-in for Google Mobile Ads' AdRequest: what loadAd is given. Nothing is ever sent anywhere,
// so the request holds nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
