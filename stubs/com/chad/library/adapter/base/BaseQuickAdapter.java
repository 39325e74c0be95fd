package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x: a RecyclerView adapter inflating one row layout
 * per item and handing each row to convert. With no items and an empty view set, that view is the
 * only row. With a load-more listener and load-more enabled, a last row follows the items: binding
 * it asks for the next page, and it shows "loading" until loadMoreComplete, or "no more" after
 * loadMoreEnd (nothing at all after loadMoreEnd(true)). Only the members this app calls.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 0x555;
    private static final int TYPE_LOAD_MORE = 0x222;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_RUNNING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_END_GONE = 3;

    /**
     * Payload of a load-more row update that only shows the new state and asks for nothing.
     */
    private static final Object LOAD_STATE_PAYLOAD = new Object();

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /**
     * Replaces the items (null means none) and lets load-more ask again.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * The item at position, or null when there is none.
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    /**
     * Inflates layoutResId (with viewGroup's layout params) as the row shown while there are no
     * items.
     */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        boolean added = emptyLayout == null;
        if (added) {
            emptyLayout = new FrameLayout(view.getContext());
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(lp.width, lp.height));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(view);
        if (added && data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadState = LOAD_IDLE;
        if (this.recyclerView == null) {
            bindToRecyclerView(recyclerView);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        notifyDataSetChanged();
    }

    /**
     * The page asked for has arrived (or failed): the load-more row goes back to waiting, and asks
     * again the next time it is bound.
     */
    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    /**
     * There are no more pages: the load-more row says so.
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * There are no more pages: with gone, the load-more row is removed; else it says so.
     */
    public void loadMoreEnd(boolean gone) {
        if (gone) {
            boolean hadRow = hasLoadMoreRow();
            loadState = LOAD_END_GONE;
            if (hadRow) {
                notifyItemRemoved(data.size());
            }
        } else {
            setLoadState(LOAD_END);
        }
    }

    private void setLoadState(int state) {
        loadState = state;
        if (hasLoadMoreRow()) {
            notifyItemChanged(data.size(), LOAD_STATE_PAYLOAD);
        }
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && data.isEmpty();
    }

    private boolean hasLoadMoreRow() {
        return loadMoreListener != null && loadMoreEnabled && loadState != LOAD_END_GONE && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return data.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        return position < data.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            if (emptyLayout.getParent() != null) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            view = emptyLayout;
        } else if (viewType == TYPE_LOAD_MORE) {
            view = createLoadMoreView(parent);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        if (viewType == TYPE_ITEM && onItemClickListener != null) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                convert(holder, data.get(position));
                break;
            case TYPE_LOAD_MORE:
                if (loadState == LOAD_IDLE) {
                    loadState = LOAD_RUNNING;
                    // Asked after this layout pass, so the listener may change the data at once.
                    recyclerView.post(() -> loadMoreListener.onLoadMoreRequested());
                }
                showLoadState(holder);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        if (payloads.contains(LOAD_STATE_PAYLOAD)) {
            showLoadState(holder);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    private static View createLoadMoreView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER);
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.addView(new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall));
        row.addView(new TextView(parent.getContext()));
        return row;
    }

    private void showLoadState(K holder) {
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView text = (TextView) row.getChildAt(1);
        row.getChildAt(0).setVisibility(loadState == LOAD_RUNNING ? View.VISIBLE : View.GONE);
        text.setText(loadState == LOAD_RUNNING ? "正在加载中..." : loadState == LOAD_END ? "没有更多数据" : "");
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
