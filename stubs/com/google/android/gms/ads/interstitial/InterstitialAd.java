// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAd; load always fails, so no instance ever exists.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import standin.ads.NoAds;

public abstract class InterstitialAd {
    /** Ends, on the main thread, in the callback's onAdFailedToLoad. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        NoAds.post(() -> loadCallback.onAdFailedToLoad(NoAds.noFill()));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);
}
