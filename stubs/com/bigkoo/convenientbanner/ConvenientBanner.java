/*
 * Pages are shown by a RecyclerView that setPages fills through an inner adapter built from the
 * holder creator. Each time scrolling comes to rest, onPageSettled updates the selected index, the
 * dots and the listener, and in loop mode jumps back to the middle copy. turnTask reposts itself
 * for as long as turning lasts. setPages must come before setCanLoop, because setCanLoop uses the
 * adapter and the data list that setPages sets.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.List;

/**
 * Stand-in for ConvenientBanner 2.x: a horizontal list of pages, one page a screen, snapping to
 * whole pages, with a row of indicator dots at the bottom centre (the selected page's dot uses the
 * second image). Looping repeats the pages three times and jumps back to the middle copy whenever
 * scrolling stops elsewhere. Turning moves on one page every autoTurningTime milliseconds (the
 * layout attribute autoTurningTime, when the app's resources declare it; without it startTurning
 * does nothing) and pauses while the banner is touched. Only the members this app calls.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private static final int LOOP_COPIES = 3;

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicator;
    private CBViewHolderCreator holderCreator;
    private List<T> datas;
    private int[] indicatorIds;
    private OnPageChangeListener onPageChangeListener;
    private boolean canLoop = true;
    private long autoTurningTime = -1;
    private boolean turning;
    /**
     * Data index of the page shown.
     */
    private int selected;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            View page = snapHelper.findSnapView(layoutManager);
            if (page != null) {
                pager.smoothScrollToPosition(layoutManager.getPosition(page) + 1);
            }
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int turningAttr = getResources().getIdentifier("autoTurningTime", "attr", context.getPackageName());
        if (turningAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{turningAttr});
            autoTurningTime = a.getInteger(0, -1);
            a.recycle();
        }
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onPageSettled();
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        addView(indicator, indicatorParams);
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        selected = 0;
        pager.setAdapter(new PageAdapter());
        layoutManager.scrollToPosition(firstPosition());
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        pager.getAdapter().notifyDataSetChanged();
        layoutManager.scrollToPosition(firstPosition() + selected);
        return this;
    }

    /**
     * One dot per page: indicatorIds[1] for the page shown, indicatorIds[0] for the others.
     */
    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        indicator.removeAllViews();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(5, 0, 5, 0);
                dot.setImageResource(indicatorIds[i == selected ? 1 : 0]);
                indicator.addView(dot);
            }
        }
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner startTurning() {
        if (autoTurningTime >= 0) {
            stopTurning();
            turning = true;
            postDelayed(turnTask, autoTurningTime);
        }
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Adapter position of the first page of the copy shown at the start.
     */
    private int firstPosition() {
        return canLoop ? datas.size() : 0;
    }

    private void onPageSettled() {
        View page = snapHelper.findSnapView(layoutManager);
        if (page == null || datas.isEmpty()) {
            return;
        }
        int position = layoutManager.getPosition(page);
        int size = datas.size();
        if (canLoop && (position < size || position >= 2 * size)) {
            layoutManager.scrollToPosition(size + position % size);
        }
        if (position % size != selected) {
            selected = position % size;
            if (indicatorIds != null) {
                setPageIndicator(indicatorIds);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(selected);
            }
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public int getItemCount() {
            return canLoop ? datas.size() * LOOP_COPIES : datas.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(holderCreator.getLayoutId(), parent, false);
            return holderCreator.createHolder(page);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.updateUI(datas.get(position % datas.size()));
        }
    }
}
