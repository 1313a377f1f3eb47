/*
 * Shows a list of Country entries in a RecyclerView with the item_language layout and
 * CountryViewHolder, and can mark one entry as selected while loading. Both setItems and
 * setItemsWithSelection clear items, wrap each Country in a LanguageItem and call
 * notifyDataSetChanged. The second also sets the selected flag on the Country whose code matches
 * the given one. The click callback from the constructor goes to every holder, and getItemViewType
 * reports the binder's constant type 1.
 */
package com.almefen.easy.khmer.keyboard.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.Modelk.Country;
import com.almefen.easy.khmer.keyboard.adapter.ItemBinder;
import com.almefen.easy.khmer.keyboard.holder.CountryViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.KoinComponent;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {

    private ArrayList<ItemBinder> items = new ArrayList<>();
    /**
     * Takes a Country and an integer; handed unchanged to each CountryViewHolder.
     */
    private Function2<? super Country, ? super Integer, Unit> clickListener;


   /**
    * Supplies the Koin container through KoinComponent's default implementation.
    */
   @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public LanguageAdapter(Function2<? super Country, ? super Integer, Unit> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.items.get(position).bind(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false);
        return new CountryViewHolder(inflate, this.clickListener);
    }

    private static final class LanguageItem extends ItemBinder {
        private Country country;

        public LanguageItem(Country country) {
            this.country = country;
        }

        /**
         * The cast holds because onCreateViewHolder builds only CountryViewHolder.
         */
        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            ((CountryViewHolder) holder).bind(this.country, position);
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }

    /**
     * Returns the live list, not a copy. Edits made through it are not announced to RecyclerView.
     */
    public final ArrayList<ItemBinder> getItems() {
        return this.items;
    }

    /**
     * A null list leaves no rows. If adding a country throws, that country is skipped and later
     * rows shift up by one.
     */
    public final void setItems(List<Country> arrayList) {
        this.items.clear();
        if (arrayList != null) {
            int index = 0;
            for (Object next : arrayList) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    Country country = (Country) next;
                    try {
                        getItems().add(new LanguageItem(country));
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
        notifyDataSetChanged();
    }

    /**
     * The match changes the caller's Country objects. If selectedLanguageCode equals the third
     * country's code, that country gets setSelected(true) before it is wrapped. Only true is ever
     * set here, so the other countries keep whatever selected value they had before the call.
     * Intrinsics.areEqual compares null-safely, so a null code matches a null
     * selectedLanguageCode.
     */
    public final void setItemsWithSelection(ArrayList<Country> arrayList, boolean flag, boolean otherFlag, String selectedLanguageCode) {
        this.items.clear();
        if (arrayList != null) {
            int index = 0;
            for (Object next : arrayList) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    Country country = (Country) next;
                    try {
                        if (Intrinsics.areEqual(country.getCode(), selectedLanguageCode)) {
                            country.setSelected(true);
                        }
                        getItems().add(new LanguageItem(country));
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
        // Redraws all rows so the new selected state is shown.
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
