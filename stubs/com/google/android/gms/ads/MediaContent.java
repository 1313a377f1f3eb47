// Stand-in for the Google Mobile Ads SDK (not served here): MediaContent, a native ad's media (none exists here).
package com.google.android.gms.ads;

public interface MediaContent {
}
