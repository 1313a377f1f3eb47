package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;

public final class AdViewModel extends ViewModel {
    /**
     * Kept in the view model so it survives configuration changes; null until setNativeAd is
     * called.
     */
    private com.google.android.gms.ads.nativead.b nativeAd;

    public AdViewModel(DataRepository dataRepository) {
        super();
    }

    public final com.google.android.gms.ads.nativead.b getNativeAd() {
        return this.nativeAd;
    }

    public final void setNativeAd(com.google.android.gms.ads.nativead.b nativeAd) {
        this.nativeAd = nativeAd;
    }

}
