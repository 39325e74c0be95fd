/*
 * Only the right swipe menu is laid out and dragged in this stub, so a row opens only by dragging
 * left and any left menu is never shown, unlike SwipeRecyclerView, whose rows can also open a left
 * menu by dragging right.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for SwipeRecyclerView 1.x: a row holding the adapter's item view and, just right of
 * it, the right swipe menu. Dragging the row left scrolls the menu into view; let go past half the
 * menu width, the menu stays open, else it closes. A tap on the row while the menu is open closes
 * it.
 */
class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private final View content;
    private final View menu;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;

    SwipeMenuLayout(Context context, View content, View menu) {
        super(context);
        this.content = content;
        this.menu = menu;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addView(content);
        addView(menu);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        setLayoutParams(new RecyclerView.LayoutParams(lp.width, lp.height));
    }

    void closeMenu() {
        scrollTo(0, 0);
    }

    private boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(content.getMeasuredHeight(), heightMeasureSpec));
        menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        content.layout(0, 0, width, getMeasuredHeight());
        menu.layout(width, 0, width + menu.getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                // A tap on the row (not on the menu) while the menu is open only closes it.
                return isMenuOpen() && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int scrollX = (int) (downScrollX - dx);
                    scrollTo(Math.max(0, Math.min(menu.getMeasuredWidth(), scrollX)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && getScrollX() > menu.getMeasuredWidth() / 2) {
                    scrollTo(menu.getMeasuredWidth(), 0);
                } else {
                    closeMenu();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
