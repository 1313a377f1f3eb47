/*
 * Lists saved bookmarks in a vertical RecyclerView, with a back button and a native ad that is
 * bound once NativeAdLoader delivers it. Tapping a bookmark finishes the screen with RESULT_OK and
 * its text in the "bookmark_text" extra. The row menu button opens a popup whose delete item goes
 * through BookmarkMenuItemListener to the view model's deleteBookmark, and BookmarkDeletedCallback
 * then toasts and reloads the list through a new BookmarksLoadedCallback. onCreate creates the
 * adapter before calling loadBookmarks, so the load callback has an adapter to fill.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.ViewIds;
import com.almefen.easy.khmer.keyboard.Utilsk.NativeAdLoader;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark;
import com.almefen.easy.khmer.keyboard.ui.adapter.BookmarkAdapter;
import com.almefen.easy.khmer.keyboard.viewmodel.BookmarkViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Activity for Bookmarks screen
 */
public final class BookmarkActivity extends AppCompatActivity {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so getViewModel must be reached from one thread
     * only; the initializer resolves the BookmarkViewModel on first access, with null qualifier
     * and parameters.
     */
    private final Lazy viewModel =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new BookmarkViewModelInit(this, null, null));
    /**
     * Null until onCreate runs; the load callback checks for null before handing it a list.
     */
    private BookmarkAdapter adapter;

    /**
     * Binds the loaded native ad to the ad views and shows them.
     *
     * @param nativeAd the loaded ad, or null when none was loaded
     */
    private void bindNativeAd(NativeAd nativeAd) {

        // With no ad the ad views are left untouched and keep whatever visibility the layout gives
        // them.
        if (nativeAd == null) {
            return;
        }

        TextView tvAdTitle = findViewById(ViewIds.tvAdTitle);
        tvAdTitle.setText(nativeAd.getHeadline());

        // The container is made visible only at the end, after the assets are bound.
        NativeAdView nativeAdLayout = findViewById(ViewIds.nativeAdview);
        MediaView mvAdImage = findViewById(ViewIds.ad_media);
        nativeAdLayout.setMediaView(mvAdImage);
        // Image views added to the media view get CENTER_INSIDE scaling from
        // NativeAdHierarchyListener.
        nativeAdLayout.getMediaView().setOnHierarchyChangeListener(new NativeAdHierarchyListener());

        // Without an icon the icon view is hidden; otherwise the icon drawable becomes its
        // background, not its image.
        if (nativeAd.getIcon() == null) {
            findViewById(ViewIds.ivAdIcon).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.ivAdIcon).setVisibility(View.VISIBLE);
            findViewById(ViewIds.ivAdIcon)
                    .setBackground(nativeAd.getIcon().getDrawable());
        }

        // A missing call to action hides the button and leaves it unregistered; otherwise the
        // button gets the text and is registered as the ad's call-to-action view.
        if (nativeAd.getCallToAction() == null) {
            findViewById(ViewIds.btnAdCallToAction)
                    .setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.btnAdCallToAction).setVisibility(View.VISIBLE);
            ((Button) findViewById(ViewIds.btnAdCallToAction))
                    .setText(nativeAd.getCallToAction());
            nativeAdLayout.setCallToActionView(findViewById(ViewIds.btnAdCallToAction));
        }
        // Attaching the ad last means the media and call-to-action views are already registered on
        // the container.
        nativeAdLayout.setNativeAd(nativeAd);
        nativeAdLayout.setVisibility(View.VISIBLE);
    }

    // Back button click
    private static void onBackClick(BookmarkActivity bookmarkActivity, View view) {
        bookmarkActivity.onBackPressed();
    }

    // Native ad loaded
    private static void onNativeAdLoaded(BookmarkActivity bookmarkActivity, NativeAd nativeAd) {
        bookmarkActivity.bindNativeAd(nativeAd);
    }

    // Shows the bookmark options menu (delete)
    private void showBookmarkMenu(
            Bookmark bookmark, View view) {
        // The popup is anchored to the tapped row's menu view, and its listener keeps the bookmark
        // so the delete item knows which id to remove.
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.bookmark_menu_ds, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new BookmarkMenuItemListener(bookmark, this));
        popupMenu.show();
    }

    // View model, created lazily
    public final BookmarkViewModel getViewModel() {
        return (BookmarkViewModel) viewModel.getValue();
    }

    // Bookmark adapter
    public final BookmarkAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bookmark_dsk);
        ((ImageView) findViewById(ViewIds.btnBack)).setOnClickListener(

                (view) -> BookmarkActivity.onBackClick(this, view));
        // Requests a native ad for the native_advance unit; the result reaches bindNativeAd
        // through onNativeAdLoaded.
        NativeAdLoader.load(this, 1, getString(R.string.native_advance),
                (nativeAd) ->

                        BookmarkActivity.onNativeAdLoaded(this, nativeAd));

        // Init adapter

        adapter = new BookmarkAdapter(new BookmarkClickCallback(), new BookmarkMenuCallback(), "");

        // set recyclerview layout manager and adapter

        ((RecyclerView) findViewById(ViewIds.rvThemes)).setLayoutManager(
                new LinearLayoutManager(this));
        ((RecyclerView) findViewById(ViewIds.rvThemes)).setAdapter(adapter);

        // Load bookmarks

        getViewModel().loadBookmarks(new BookmarksLoadedCallback());
    }

    // Bookmark click: returns the bookmark text to the caller
    final class BookmarkClickCallback extends Lambda implements
            Function2 {
        BookmarkClickCallback() {
            super(2);
        }


        @Override
        public Object invoke(Object bookmark, Object position) {
            // The position arrives boxed, so it is unwrapped through Number; onBookmarkClick does
            // not use it.
            onBookmarkClick((Bookmark) bookmark, ((Number) position).intValue());
            return Unit.INSTANCE;
        }

        public final void onBookmarkClick(Bookmark bookmark, int position) {
            Intent intent = new Intent();
            // Falls back to an empty string when the bookmark or its text is null, so the caller
            // never reads a null extra.
            String text = "";
            if (bookmark != null) {
                String bookmarkText = bookmark.getText();
                if (bookmarkText != null) {
                    text = bookmarkText;
                }
            }
            intent.putExtra("bookmark_text", text);
            // The result must be set before finish so the caller receives it.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // Bookmark menu button click
    final class BookmarkMenuCallback extends Lambda implements
            Function3 {
        BookmarkMenuCallback() {
            super(3);
        }


        @Override
        public Object invoke(Object view, Object bookmark, Object position) {
            // Arguments arrive as view, bookmark, position; the position is dropped before the
            // popup is shown.
            onMenuClick((View) view, (Bookmark) bookmark, ((Number) position).intValue());
            return Unit.INSTANCE;
        }

        public final void onMenuClick(View view, Bookmark bookmark, int position) {
            showBookmarkMenu(bookmark, view);
        }
    }


    // Bookmarks loaded
    final class BookmarksLoadedCallback extends Lambda implements
            Function1 {
        BookmarksLoadedCallback() {
            super(1);
        }


        @Override
        public Object invoke(Object list) {
            onBookmarksLoaded((List<Bookmark>) list);
            return Unit.INSTANCE;
        }

        public final void onBookmarksLoaded(List<Bookmark> list) {
            // A null or empty list empties the adapter and shows the "no bookmark" label.
            // Otherwise the label is hidden and the list goes to the adapter.
            if (list != null && list.size() > 0) {
                ((TextView) findViewById(ViewIds.tvNoBookmarkFound))
                        .setVisibility(View.GONE);
                // Reads the activity's adapter field, since this callback is an inner class of the
                // activity.
                BookmarkAdapter adapter = getAdapter();
                if (adapter != null) {
                    adapter.setItems(list);
                    return;
                }

            } else {
                ((TextView) findViewById(ViewIds.tvNoBookmarkFound))
                        .setVisibility(View.VISIBLE);
                // A null list is still passed to setItems here, so the adapter decides how to
                // clear itself.
                if (getAdapter() != null) {
                    getAdapter().setItems(list);
                }
            }
        }
    }


}
