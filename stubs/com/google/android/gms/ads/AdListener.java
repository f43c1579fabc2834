// Stand-in for Google Mobile Ads' AdListener: the callbacks an ad reports its state through.
// Every callback is empty so that subclasses override only what they need (and may call super).
// In this stand-in no ad ever loads, so AdView and InterstitialAd never call any of them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
