/*
 * Renders a conversation as chat bubbles, choosing a left or right layout for each message.
 * setItems wraps each Conversation in a ChatItem, whose getViewType returns 1 when isMe() is true
 * and 2 otherwise. getItemViewType passes that number to onCreateViewHolder, which inflates
 * item_right_chat_ds for 2 and item_left_chat_ds for any other value. Both layouts use
 * TranslationViewHolder, so binding is the same for either side.
 */
package com.almefen.easy.khmer.keyboard.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.adapter.ItemBinder;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Conversation;
import com.almefen.easy.khmer.keyboard.holder.TranslationViewHolder;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ItemBinder> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.items.get(position).bind(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Example: a message whose isMe() is false gets type 2 and the right layout. One with
        // isMe() true gets 1 and falls through to the left layout.
        if (viewType == 2) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_right_chat_ds, viewGroup, false);
            return new TranslationViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_left_chat_ds, viewGroup, false);
        return new TranslationViewHolder(inflate);
    }

    /**
     * Holds one message; its view type decides which layout, and so which side, the bubble is
     * drawn with.
     */
    public static final class ChatItem extends ItemBinder {
        private Conversation chat;

        public ChatItem(Conversation conversation) {
            this.chat = conversation;
        }

        /**
         * The cast holds because onCreateViewHolder returns a TranslationViewHolder for every view
         * type.
         */
        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            ((TranslationViewHolder) holder).bind(this.chat, position);
        }

        @Override
        public int getViewType() {
            if (this.chat.isMe()) {
                return 1;
            }
            return 2;
        }
    }

    /**
     * Clears before refilling, so a null list empties the chat. Messages keep their list order,
     * one row each.
     */
    public final void setItems(ArrayList<Conversation> arrayList) {
        this.items.clear();
        if (arrayList != null) {
            int index = 0;
            for (Object next : arrayList) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    this.items.add(new ChatItem((Conversation) next));
                    index = nextIndex;
                } else {
                    // index overflow guard of the indexed loop
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        // Makes RecyclerView ask for view types again, so a message whose isMe() changed gets the
        // matching layout after this call.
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
