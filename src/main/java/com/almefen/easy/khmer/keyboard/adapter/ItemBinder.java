/*
 * Abstract binder that fills a RecyclerView holder for one position and reports the view type it
 * serves.
 */
package com.almefen.easy.khmer.keyboard.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemBinder {
    public abstract void bind(RecyclerView.ViewHolder holder, int position);

    public abstract int getViewType();
}
