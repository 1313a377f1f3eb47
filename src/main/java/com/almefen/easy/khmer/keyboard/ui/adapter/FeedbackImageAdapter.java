/*
 * Shows a list of image Uris in a RecyclerView, using the item_feedback_image layout and
 * ImagePickerViewHolder. setItems turns each Uri into an ImageItem and redraws the list, and
 * onBindViewHolder hands each position's Uri and index to its holder. The onSelect callback, which
 * takes an integer and a boolean, is the one piece of state every holder shares.
 */
package com.almefen.easy.khmer.keyboard.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.adapter.ItemBinder;
import com.almefen.easy.khmer.keyboard.holder.ImagePickerViewHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class FeedbackImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ItemBinder> items = new ArrayList<>();

    /**
     * Set only in the constructor and never replaced, so every holder created during the adapter's
     * lifetime gets the same callback.
     */
    private Function2<? super Integer, ? super Boolean, Unit> onSelect;

    /**
     * onSelect is what every ImagePickerViewHolder later receives.
     */
    public FeedbackImageAdapter(String nativeAdId, Function2<? super Integer, ? super Boolean, Unit> onSelect) {
        this.onSelect = onSelect;

    }


    @Override
    public int getItemCount() {
        // items starts empty, so the count is 0 until setItems runs.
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
        // viewType is ignored: every row uses the same layout and holder.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedback_image, viewGroup, false);
        return new ImagePickerViewHolder(inflate, this.onSelect);
    }

    private static final class ImageItem extends ItemBinder {
        private Uri imageUri;

        public ImageItem(Uri uri) {
            this.imageUri = uri;
        }

        /**
         * The cast holds because onCreateViewHolder creates only ImagePickerViewHolder. The
         * position passed is the adapter index at bind time.
         */
        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            ((ImagePickerViewHolder) holder).bind(this.imageUri, position);
        }

        @Override
        public int getViewType() {
            // Returns 1, the ordinal of REAL_ITEM, which comes after NATIVE_AD.
            return ImageViewType.REAL_ITEM.ordinal();
        }
    }

    public enum ImageViewType {
        NATIVE_AD,
        REAL_ITEM
    }

    /**
     * Rebuilds from scratch: two Uris give rows at positions 0 and 1, and a null list gives none.
     */
    public final void setItems(ArrayList<Uri> arrayList) {
        this.items.clear();
        if (arrayList != null) {
            int index = 0;
            for (Object next : arrayList) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    this.items.add(new ImageItem((Uri) next));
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
