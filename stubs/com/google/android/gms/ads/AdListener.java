// Stand-in for the ad service's AdListener: the callbacks that InterstitialAd reports.
package com.google.android.gms.ads;

/**
 * Lacks the library's other callbacks, such as onAdLoaded.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
