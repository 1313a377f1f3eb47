/*
 * Holds one NativeAd in a ViewModel, so it outlives configuration changes of the owning screen. It
 * stays null until setNativeAd is first called.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.nativead.NativeAd;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;

public final class AdViewModel extends ViewModel {
    private NativeAd nativeAd;

    public AdViewModel(DataRepository dataRepository) {
        super();
    }

    public final NativeAd getNativeAd() {
        return this.nativeAd;
    }

    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

}
