// Stand-in for the Google Mobile Ads SDK (not served here): NativeAdOptions and its Builder (options accepted and ignored).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    /** The values the callers pass as literals: media aspect ratio 1, AdChoices placement 0. */
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;
    public static final int ADCHOICES_TOP_LEFT = 0;

    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
