/*
 * Shows a list of strings in a RecyclerView, one row per string. The RecyclerView calls
 * onCreateViewHolder to inflate a li_synonyms row and keep its tv_synonyms_item view, and calls
 * onBindViewHolder to put the string at that position into it. setItems replaces the whole list
 * and redraws every row.
 */
package com.almefen.easy.khmer.keyboard.dictionaryk.synonyms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.easy.cambodia.keyboard.R;

import java.util.ArrayList;
import java.util.List;

public final class SynonymAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private List<String> items = new ArrayList();

    public final class SynonymViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public SynonymViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_synonyms_item);
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SynonymViewHolder instances.
        String name = items.get(position);
        ((SynonymViewHolder) holder).getTextView().setText(name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_synonyms, parent, false);
        return new SynonymViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(List<String> dataList) {
        // Keeps the caller's list object itself, so later changes to that list show only after
        // another notify call.
        items = dataList;
        notifyDataSetChanged();
    }
}
