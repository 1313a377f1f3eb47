/*
 * Gives image views that appear inside the native ad's media view CENTER_INSIDE scaling;
 * bindNativeAd installs it.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Centers image views added to the native ad's media view.
 */
public final class NativeAdHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    NativeAdHierarchyListener(){}

    @Override
    public void onChildViewAdded(View parent, View child) {
        if(child instanceof ImageView){
            ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Removals need no handling, since the scale type stays on the removed view.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {

    }
}
