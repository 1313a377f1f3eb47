/*
 * Displays ThemeModelk entries as a list of item_theme rows, each bound by a ThemeViewHolder that
 * receives the adapter's theme-click callback. setItems rebuilds items from the given list, one
 * ThemeItem per theme, and refreshes the view. Every row has the single view type REAL_ITEM, so
 * all holders are interchangeable and can be recycled for any position.
 */
package com.almefen.easy.khmer.keyboard.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.Modelk.ThemeModelk;
import com.almefen.easy.khmer.keyboard.adapter.ItemBinder;
import com.almefen.easy.khmer.keyboard.holder.ThemeViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ItemBinder> items = new ArrayList<>();

    /**
     * Takes a ThemeModelk; every ThemeViewHolder gets this same function.
     */
    private Function1<? super ThemeModelk, Unit> onThemeClick;

    public ThemeAdapter(Function1<? super ThemeModelk, Unit> onThemeClick) {
        this.onThemeClick = onThemeClick;
        // Replaces items with a new empty list, so no rows exist until setItems runs.
        this.items = new ArrayList<>();
        // map is created but never kept
        new HashMap<>();

    }

    @Override
    public int getItemCount() {
        ArrayList<ItemBinder> arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    /**
     * Returns 0, the ordinal of the only constant, without looking at the binders.
     * ThemeItem.getViewType returns the same value, so the two agree.
     */
    @Override
    public int getItemViewType(int position) {
        return ThemeViewType.REAL_ITEM.ordinal();
    }

    private static final class ThemeItem extends ItemBinder {
        private ThemeModelk theme;

        public ThemeItem(ThemeModelk themeModelk) {
            this.theme = themeModelk;
        }

        /**
         * The cast holds because onCreateViewHolder creates only ThemeViewHolder.
         */
        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            ((ThemeViewHolder) holder).bind(this.theme, position);
        }

        @Override
        public int getViewType() {
            return ThemeViewType.REAL_ITEM.ordinal();
        }
    }

    public enum ThemeViewType {
        REAL_ITEM
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.items.get(position).bind(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not checked, since every row has the same type.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false);
        return new ThemeViewHolder(inflate, this.onThemeClick);
    }


    /**
     * Themes keep their list order, and a null list empties the adapter. The whole list is
     * replaced, and notifyDataSetChanged then redraws every row.
     */
    public final void setItems(boolean showAds, ArrayList<ThemeModelk> arrayList) {
        this.items.clear();
        if (arrayList != null) {
            int index = 0;
            for (Object next : arrayList) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    this.items.add(new ThemeItem((ThemeModelk) next));
                    index = nextIndex;
                } else {
                    // index overflow guard of the indexed loop
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        notifyDataSetChanged();
    }
}
