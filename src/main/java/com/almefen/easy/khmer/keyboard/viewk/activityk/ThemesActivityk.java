/*
 * Shows the themes in a two-column grid, with a banner ad and interstitials loaded through
 * AdManager. onCreate builds one ThemeModelk per entry of themeDrawables, using the array index as
 * theme id and marking the one whose id matches the index saved in PrefsHelper. A tap saves the
 * new id, shows an interstitial with ThemeSelectedCallback when one is loaded or a toast
 * otherwise, and moves the selection mark. The view model's getThemesListNative stream sets
 * showAds, and each change hands the flag and the same list to the adapter again.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.Modelk.ThemeModelk;
import com.almefen.easy.khmer.keyboard.ViewIds;
import com.almefen.easy.khmer.keyboard.Utilsk.AdManager;
import com.almefen.easy.khmer.keyboard.datak.AppConstantkKt;
import com.almefen.easy.khmer.keyboard.ui.adapter.ThemeAdapter;
import com.almefen.easy.khmer.keyboard.viewmodel.ThemeViewModel;

import easy.common.app.prefs.PrefsHelper;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Activity to show Themes to users
 */
public final class ThemesActivityk extends AppCompatActivity {

    /**
     * NONE means no locking, so the view model must be fetched from one thread only;
     * ThemeViewModelInit resolves it on first access.
     */
    private final Lazy viewModel =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThemeViewModelInit(this, null, null));
    private ArrayList<ThemeModelk> themes = new ArrayList<>();
    /**
     * Twenty drawables; a theme's id is its index here, so reordering this array changes which
     * theme a saved id refers to.
     */
    private int[] themeDrawables = {R.drawable.theme1, R.drawable.theme2, R.drawable.theme3,
            R.drawable.theme4, R.drawable.theme5, R.drawable.theme6, R.drawable.theme7,
            R.drawable.theme8, R.drawable.theme9, R.drawable.theme10, R.drawable.theme11,
            R.drawable.theme12, R.drawable.theme13, R.drawable.theme14, R.drawable.theme15,
            R.drawable.theme16, R.drawable.theme17, R.drawable.theme18, R.drawable.theme19,
            R.drawable.theme20};
    public AdView mAdView;
    /**
     * Read from prefs in onCreate and used only there to pick the initially marked theme; later
     * taps update prefs and the models, not this field.
     */
    private int selectedThemeIndex;
    private ThemeAdapter themeAdapter;
    /**
     * False until the view model first reports a value, so the adapter's first setItems in
     * onCreate gets false.
     */
    private boolean showAds;


    /**
     * Called by ThemeSelectedCallback after its toast, so picking a theme while an ad is loaded also
     * requests an interstitial.
     */
    public static final void onThemeAdClosed(ThemesActivityk themesActivityk) {
        // Loads another interstitial with the same ad unit string used in onCreate.
        themesActivityk.loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        AdManager.
                INSTANCE.loadInterstitial(getString(R.string.intrestitial_ad), this);
    }

    private static final void onAdStateChanged(
            ThemesActivityk themesActivityk, Boolean showAds) {
        // The flag is stored first so getShowAds returns the new value when the list is re-set on
        // the adapter.
        themesActivityk.setShowAds(showAds);
        ThemeAdapter themeAdapter = themesActivityk.getThemeAdapter();
        // The adapter may not exist yet, since the observer is registered before onCreate creates
        // it.
        if (themeAdapter != null) {
            themeAdapter.setItems(themesActivityk.getShowAds(), themesActivityk.getThemes());
        }
    }

    @Override
    public void
    onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_themes);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        mAdView = findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            // A failed banner load does nothing, so the loading label stays visible.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded() {
                // hide the "loading ad" label
                ((TextView) findViewById(ViewIds.loading_ad_label)).setVisibility(View.GONE);
            }
        });
        loadInterstitialAd();


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp);
        }

        // LiveData delivers to this observer only while the activity is at least started, so
        // values arrive after the adapter below exists.
        getViewModel().getThemesListNative().observe(this, showAds -> onAdStateChanged(this, showAds));

        // build the theme list and mark the saved theme as selected
        this.selectedThemeIndex = PrefsHelper.getInstance(this).getInt(AppConstantkKt.getSelectedThemeKey());
        // length is the last index, 19 for the 20 drawables; the loop runs i from 0 to 19 and
        // breaks once nextIndex reaches 20, and an empty array adds nothing.
        int length = this.themeDrawables.length - 1;
        if (0 <= length) {
            int i = 0;
            while (true) {
                int nextIndex = i + 1;

                ThemeModelk modelk = new ThemeModelk();
                modelk.setThemeId(i);
                modelk.setimage_resouce(themeDrawables[i]);

                // Example: a saved index of 3 marks only the model with id 3; a saved value
                // outside 0..19 leaves every theme unmarked.
                modelk.setBoolean_selected(i == this.selectedThemeIndex);

                themes.add(modelk);
                if (nextIndex > length) {
                    break;
                }
                i = nextIndex;
            }
        }
        this.themeAdapter = new ThemeAdapter(new ThemeClickCallback());
        ThemeAdapter themeAdapter = this.themeAdapter;
        if (themeAdapter != null) {
            themeAdapter.setItems(this.showAds, this.themes);
        }
        ((RecyclerView) findViewById(
                ViewIds.rvThemes)).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView) findViewById(ViewIds.rvThemes)).setAdapter(this.themeAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home arrow acts, by going back; every item is reported as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    public final ArrayList<ThemeModelk> getThemes() {
        return this.themes;
    }

    public final ThemeViewModel getViewModel() {
        return (ThemeViewModel) this.viewModel.getValue();
    }

    public final AdView getAdView() {
        return this.mAdView;
    }

    public final ThemeAdapter getThemeAdapter() {
        return this.themeAdapter;
    }

    public final boolean getShowAds() {
        return this.showAds;
    }

    public final void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public final void setAdView(AdView adView) {
        this.mAdView = adView;
    }

    final class ThemeClickCallback extends Lambda implements Function1 {
        ThemeClickCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object theme) {
            onThemeClick((ThemeModelk) theme);
            return Unit.INSTANCE;
        }

        public final void onThemeClick(ThemeModelk themeModelk) {
            // The id is saved before any ad is shown, so the choice is stored however the ad flow
            // ends.
            PrefsHelper.getInstance(ThemesActivityk.this).putInt(AppConstantkKt.getSelectedThemeKey(), themeModelk.getThemeId());

            // With a loaded ad, the toast waits for ThemeSelectedCallback; without one it is shown at
            // once.
            if (AdManager.INSTANCE.getInterstitialAd() != null) {
                // ThemeSelectedCallback shows the toast and loads the next interstitial once
                // AdManager invokes it.
                AdManager.INSTANCE.showAd(AdManager.INSTANCE.getInterstitialAd(), 1000, ThemesActivityk.this,
                        new ThemeSelectedCallback(ThemesActivityk.this));
            } else {
                Toast.makeText(ThemesActivityk.this, "Theme Selected", Toast.LENGTH_SHORT).show();
            }

            // Every model in themes is cleared before the tapped one is marked, and
            // notifyDataSetChanged redraws all rows because two rows change.
            for (ThemeModelk next : themes) {
                next.setBoolean_selected(false);
            }
            themeModelk.setBoolean_selected(true);
            RecyclerView.Adapter themeAdapter = getThemeAdapter();
            if (themeAdapter != null) {
                themeAdapter.notifyDataSetChanged();
            }
        }
    }


}
