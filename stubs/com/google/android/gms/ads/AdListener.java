// Stand-in for the Google Mobile Ads SDK (not served here): AdListener for banner and native ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Never called here: no ad ever loads. */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
