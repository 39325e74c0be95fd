/*
 * Shows message rows with day, time and title in a RecyclerView, and passes taps on a row to one
 * optional listener. Each bound title is coloured by the item's read status. setItems replaces the
 * whole list and redraws every row. The listener is read only when a tap happens, so it can be set
 * before or after the rows are bound.
 */
package com.smart.community.property.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.community.property.R;
import com.smart.community.property.model.MessageSwipeBean;

import java.util.List;

public class MessageSwipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null until setItems is called; getItemCount treats null as an empty list.
     */
    private List<MessageSwipeBean.DatasBean> items;
    private OnItemClickListener listener;

    public MessageSwipeAdapter(List<MessageSwipeBean.DatasBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageSwipeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_swipe_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageSwipeViewHolder vh = (MessageSwipeViewHolder) holder;
        MessageSwipeBean.DatasBean item = items.get(position);
        vh.dayView.setText(item.day);
        vh.timeView.setText(item.time);
        vh.titleView.setText(item.title);
        // Only readStatus 0 (black) and 1 (grey) set a colour; any other value leaves whatever
        // colour the recycled view last had.
        switch (item.readStatus) {
            case 0:
                vh.titleView.setTextColor(Color.parseColor("#000000"));
                break;
            case 1:
                vh.titleView.setTextColor(Color.parseColor("#999999"));
                break;
        }
        // The lambda captures the item bound here, so a tap reports this row's item; rebinding the
        // holder replaces the click handler.
        vh.container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    public void setItems(List<MessageSwipeBean.DatasBean> items) {
        this.items = items;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MessageSwipeBean.DatasBean item);
    }

    /**
     * Child views are looked up once, when the holder is created, and reused on every bind.
     */
    class MessageSwipeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView dayView, timeView, titleView;

        public MessageSwipeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_message);
            dayView = itemView.findViewById(R.id.tv_day);
            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_content);
        }
    }
}
