// Stand-in for Google Mobile Ads' InterstitialAd: a full-screen ad that never loads.
// isLoaded() is always false and show() does nothing; loadAd never calls the listener back
// (callers reload on failure, so a synchronous failure would recurse).
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** No ad is fetched. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing to show: no ad is ever loaded. */
    public void show() {
    }
}
