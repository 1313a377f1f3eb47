/*
 * Shows a list of Bookmark entities in a RecyclerView, one row per bookmark, each inflated from
 * the item_bookmark_ds layout. setItems wraps each bookmark in a private ItemBinder subclass and
 * stores it in items. RecyclerView then asks for counts, types and holders, and onBindViewHolder
 * hands each position back to its binder. The click and more-options callbacks given to the
 * constructor are passed into every MoreOptionsViewHolder created, so the holder invokes them, not
 * the adapter. Nothing shows until setItems runs, because items starts empty.
 */
package com.almefen.easy.khmer.keyboard.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.adapter.ItemBinder;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark;
import com.almefen.easy.khmer.keyboard.holder.MoreOptionsViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.koin.core.Koin;
import org.koin.core.KoinComponent;

public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {

    /**
     * Takes a bookmark and an integer; it is stored once and handed unchanged to every
     * MoreOptionsViewHolder.
     */
    private Function2<? super Bookmark, ? super Integer, Unit> clickListener;
    private Function3<? super View, ? super Bookmark, ? super Integer, Unit> moreOptionsListener;
    private ArrayList<ItemBinder> items = new ArrayList<>();

   /**
    * Supplies the Koin container through KoinComponent's default implementation.
    */
   @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public BookmarkAdapter(Function2<? super Bookmark, ? super Integer, Unit> clickListener, Function3<? super View, ? super Bookmark, ? super Integer, Unit> moreOptionsListener, String nativeAdId) {
        this.clickListener = clickListener;
        this.moreOptionsListener = moreOptionsListener;
        // map is created but never kept
        new HashMap<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates to the binder at that position. The binder casts the holder to
        // MoreOptionsViewHolder, which works because onCreateViewHolder creates only that type.
        this.items.get(position).bind(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bookmark_ds, viewGroup, false);
        return new MoreOptionsViewHolder(inflate, this.clickListener, this.moreOptionsListener);
    }

    /**
     * Pairs one bookmark with the row it fills. Its view type is always 1, so every row shares one
     * holder type and any holder can be recycled for any position.
     */
    private static final class BookmarkItem extends ItemBinder {
        private Bookmark bookmark;

        public BookmarkItem(Bookmark bookmark) {
            this.bookmark = bookmark;
        }

        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            ((MoreOptionsViewHolder) holder).bind(this.bookmark, position);
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it reach the adapter, but
     * RecyclerView is not notified of them.
     */
    public final ArrayList<ItemBinder> getItems() {
        return this.items;
    }

    /**
     * Replaces all rows. The old binders are dropped first, so a null list leaves the adapter
     * empty. If wrapping or adding a bookmark throws, that bookmark is skipped and later ones move
     * up one position; for example, a failure on the second of three bookmarks leaves two rows.
     */
    public final void setItems(List<Bookmark> list) {
        this.items.clear();
        if (list != null) {
            int index = 0;
            for (Object next : list) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    Bookmark bookmark = (Bookmark) next;
                    try {
                        getItems().add(new BookmarkItem(bookmark));
                    } catch (Exception unused) {
                    }
                    index = nextIndex;
                } else {
                    // index overflow guard of the indexed loop
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        // Without this full refresh RecyclerView would keep showing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }
}
