/*
 * Lists TranslationRecord entries in a RecyclerView, one item_translation_history_ds row each,
 * bound by LanguagePairViewHolder. setItems wraps each record in a TranslationItem and refreshes,
 * and onBindViewHolder forwards a position to its binder, which passes the record and index to the
 * holder. A click callback and a more-options callback, which also receives a View, are handed to
 * every holder created. All rows report view type 1, so any holder can be recycled for any row.
 */
package com.almefen.easy.khmer.keyboard.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.adapter.ItemBinder;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;
import com.almefen.easy.khmer.keyboard.holder.LanguagePairViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.koin.core.Koin;
import org.koin.core.KoinComponent;

public final class TranslationHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {

    /**
     * Takes a record and an integer; the same function is shared by every holder.
     */
    private Function2<? super TranslationRecord, ? super Integer, Unit> clickListener;
    /**
     * Takes a View plus the record and an integer; the same function is shared by every holder.
     */
    private Function3<? super View, ? super TranslationRecord, ? super Integer, Unit> moreOptionsListener;
    private ArrayList<ItemBinder> items = new ArrayList<>();

   /**
    * Supplies the Koin container through KoinComponent's default implementation.
    */
   @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public TranslationHistoryAdapter(Function2<? super TranslationRecord, ? super Integer, Unit> clickListener, Function3<? super View, ? super TranslationRecord, ? super Integer, Unit> moreOptionsListener) {
        this.clickListener = clickListener;
        this.moreOptionsListener = moreOptionsListener;
        // map is created but never kept
        new HashMap<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.items.get(position).bind(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not checked, so every row uses this layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_translation_history_ds, viewGroup, false);

        return new LanguagePairViewHolder(inflate, this.clickListener, this.moreOptionsListener);
    }

    private static final class TranslationItem extends ItemBinder {
        private TranslationRecord translation;

        public TranslationItem(TranslationRecord translationRecord) {
            this.translation = translationRecord;
        }

        /**
         * The cast holds because onCreateViewHolder returns only LanguagePairViewHolder.
         */
        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            ((LanguagePairViewHolder) holder).bind(this.translation, position);
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }

    /**
     * Returns the live list, not a copy. Callers that change it must notify RecyclerView
     * themselves.
     */
    public final ArrayList<ItemBinder> getItems() {
        return this.items;
    }

    /**
     * Accepts a List of TranslationRecord or any subtype. A null list clears the adapter. A record
     * whose wrapping or adding throws is dropped and the loop goes on, so a failure on record 1 of
     * 3 leaves records 0 and 2 at positions 0 and 1.
     */
    public final void setItems(List<? extends TranslationRecord> list) {
        this.items.clear();
        if (list != null) {
            int index = 0;
            for (Object next : list) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    TranslationRecord translationRecord = (TranslationRecord) next;
                    try {
                        getItems().add(new TranslationItem(translationRecord));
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
        // A full refresh, because rows may be added, removed or reordered all at once.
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
