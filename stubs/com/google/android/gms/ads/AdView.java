// Stand-in for the Google Mobile Ads SDK (not served here): AdView, a banner view that stays empty; every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import standin.ads.NoAds;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Ends, on the main thread, in the listener's onAdFailedToLoad (the listener set by then). */
    public void loadAd(AdRequest adRequest) {
        NoAds.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(NoAds.noFill());
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
