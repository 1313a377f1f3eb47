/*
 * Lists DeviceInfo entries in a RecyclerView, each row inflated from item_device_info and bound by
 * a DescriptionViewHolder. setItems wraps each entry in a DeviceItem and refreshes the whole list,
 * and onBindViewHolder forwards each position to its DeviceItem. The theme-click callback from the
 * constructor is the state shared with holders: each DescriptionViewHolder receives the same
 * function.
 */
package com.almefen.easy.khmer.keyboard.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.Modelk.DeviceInfo;
import com.almefen.easy.khmer.keyboard.Modelk.ThemeModelk;
import com.almefen.easy.khmer.keyboard.adapter.ItemBinder;
import com.almefen.easy.khmer.keyboard.holder.DescriptionViewHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DeviceInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ItemBinder> items = new ArrayList<>();

    /**
     * Takes a ThemeModelk; passed unchanged to every holder this adapter creates.
     */
    private Function1<? super ThemeModelk, Unit> onThemeClick;

    public DeviceInfoAdapter(String nativeAdId, Function1<? super ThemeModelk, Unit> onThemeClick) {
        this.onThemeClick = onThemeClick;

    }


    /**
     * items starts as an empty list, so the count is 0 until setItems runs.
     */
    @Override
    public int getItemCount() {
        ArrayList<ItemBinder> arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.items.get(position).bind(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The same layout and holder are used whatever viewType arrives. getItemViewType is not
        // overridden, so RecyclerView's default of 0 is what reaches this method.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device_info, viewGroup, false);
        return new DescriptionViewHolder(inflate, this.onThemeClick);
    }

    private static final class DeviceItem extends ItemBinder {
        private DeviceInfo device;

        public DeviceItem(DeviceInfo deviceInfo) {
            this.device = deviceInfo;
        }

        /**
         * The cast holds because onCreateViewHolder builds only DescriptionViewHolder.
         */
        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            ((DescriptionViewHolder) holder).bind(this.device, position);
        }

        @Override
        public int getViewType() {
            // REAL_ITEM is the second constant after NATIVE_AD, so this returns 1.
            return DeviceViewType.REAL_ITEM.ordinal();
        }
    }


    /**
     * A null list leaves the adapter empty; otherwise there is one DeviceItem per entry, in list
     * order.
     */
    public final void setItems(ArrayList<DeviceInfo> arrayList) {
        this.items.clear();
        if (arrayList != null) {
            int index = 0;
            for (Object next : arrayList) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    this.items.add(new DeviceItem((DeviceInfo) next));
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

    public enum DeviceViewType {
        NATIVE_AD,
        REAL_ITEM
    }
}
