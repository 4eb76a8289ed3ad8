package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (not served here): the events of an ad's life, each doing nothing
 * until overridden.
 */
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
