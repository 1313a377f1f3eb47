// Stand-in for the Google Mobile Ads SDK (not served here): InitializationStatus (no adapters, so no members are needed).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
