// Stand-in for Google Mobile Ads' InterstitialAd: a full-screen ad that never loads.
// isLoaded() is always false and show() does nothing; loadAd only counts the request and never
// calls the listener back (callers reload on failure, so a synchronous failure would recurse).
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private int loadRequests;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** Counts the request; no ad is fetched. */
    public void loadAd(AdRequest request) {
        loadRequests++;
    }

    /** How many times loadAd was called. */
    public int getLoadRequestCount() {
        return loadRequests;
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing to show: no ad is ever loaded. */
    public void show() {
    }
}
