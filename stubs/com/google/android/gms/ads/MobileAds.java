// Stand-in for the Google Mobile Ads SDK (not served here): MobileAds.initialize, which reports done (no adapters) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import standin.ads.NoAds;

public class MobileAds {
    private MobileAds() {
    }

    /** The listener runs later, on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            NoAds.post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
        }
    }
}
