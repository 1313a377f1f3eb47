// Stand-in helper for the Google Mobile Ads SDK stand-in (not part of the real SDK): answers every ad request with "no ad".
package standin.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** Callbacks run later, posted to the main thread. */
public final class NoAds {
    public static final String MESSAGE = "No ad is available: this build has no ad service.";

    private NoAds() {
    }

    /** A no-fill error (the real SDK's ERROR_CODE_NO_FILL is 3). */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, MESSAGE, AdError.UNDEFINED_DOMAIN);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
