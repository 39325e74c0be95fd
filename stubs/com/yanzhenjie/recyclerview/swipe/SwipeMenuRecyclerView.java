package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for SwipeRecyclerView 1.x: a RecyclerView whose rows, once a menu creator is set
 * before the adapter, carry the right swipe menu the creator fills for them (see
 * SwipeMenuLayout; this app fills no left menu, and none is shown). A click on a menu item goes to
 * the menu item click listener. Only the members this app calls.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter != null && menuCreator != null ? new SwipeAdapter(adapter) : adapter);
    }

    /**
     * One button per menu item, in order, each as wide and high as the item says.
     */
    private void addMenuButtons(LinearLayout menuView, SwipeMenu menu, SwipeMenuLayout row, ViewHolder holder) {
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.background);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            int index = i;
            button.setOnClickListener(v -> {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onItemClick(new SwipeMenuBridge(row, index, holder.getAdapterPosition()));
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
        }
    }

    /**
     * Wraps the app's adapter: each of its rows goes into a SwipeMenuLayout with its menu. Data
     * changes of the app's adapter are passed on.
     */
    @SuppressWarnings("unchecked")
    private class SwipeAdapter extends Adapter<SwipeAdapter.RowHolder> {

        private final Adapter adapter;

        SwipeAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder inner = adapter.onCreateViewHolder(parent, viewType);
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            menuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
            LinearLayout menuView = new LinearLayout(parent.getContext());
            SwipeMenuLayout row = new SwipeMenuLayout(parent.getContext(), inner.itemView, menuView);
            RowHolder holder = new RowHolder(row, inner);
            addMenuButtons(menuView, rightMenu, row, holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            ((SwipeMenuLayout) holder.itemView).closeMenu();
            adapter.onBindViewHolder(holder.inner, position);
        }

        class RowHolder extends ViewHolder {
            final ViewHolder inner;

            RowHolder(View itemView, ViewHolder inner) {
                super(itemView);
                this.inner = inner;
            }
        }
    }
}
