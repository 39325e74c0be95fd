package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: a layout wrapping one content view, with the header above
 * it. Pulling the content down (when the view under the finger is at its top) moves it by half
 * the drag; let go past the header height, it stays open and the refresh listener is told until
 * finishRefresh. Pulling up at the end of the content does the same for load-more, once a
 * load-more listener is set. Only the members this app calls.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private final int mTouchSlop;
    /**
     * Height of the header, and the pull distance that starts a refresh or a load-more.
     */
    private final int mTriggerHeight;
    private View mContent;
    private RefreshHeader mHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private boolean mPullingDown;
    private float mDownY;
    /**
     * How far the content is moved: above 0 it is pulled down, below 0 pulled up.
     */
    private int mSpinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            moveSpinner(0);
        }
        return this;
    }

    /**
     * Ends a running load-more: the content goes back to its place.
     */
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            moveSpinner(0);
        }
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mHeader.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (mHeader != null) {
            int headerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            mHeader.getView().measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mTriggerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            // Above the top edge, so it is clipped away until the content is pulled down.
            View header = mHeader.getView();
            header.layout(getPaddingLeft(), getPaddingTop() - mTriggerHeight,
                    getPaddingLeft() + header.getMeasuredWidth(), getPaddingTop());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                if (mDragging) {
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    moveSpinner(mPullingDown ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A drag starts once the finger has moved past the touch slop, down while the view under it
     * is at its top, or up while it is at its end.
     */
    private void checkStartDrag(MotionEvent ev) {
        if (mDragging || mRefreshing || mLoading || mContent == null) {
            return;
        }
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && !canScroll(mContent, -1, ev.getX(), ev.getY())) {
            startDrag(true);
        } else if (dy < -mTouchSlop && mLoadMoreListener != null && !canScroll(mContent, 1, ev.getX(), ev.getY())) {
            startDrag(false);
        }
    }

    private void startDrag(boolean pullingDown) {
        mDragging = true;
        mPullingDown = pullingDown;
        mDownY += pullingDown ? mTouchSlop : -mTouchSlop;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void release() {
        if (mSpinner >= mTriggerHeight) {
            mRefreshing = true;
            moveSpinner(mTriggerHeight);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (-mSpinner >= mTriggerHeight && mLoadMoreListener != null) {
            mLoading = true;
            moveSpinner(-mTriggerHeight);
            mLoadMoreListener.onLoadMore(this);
        } else {
            moveSpinner(0);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(0, spinner));
        }
    }

    /**
     * Whether the view under (x, y), or one of its children there, can still scroll that way
     * (-1 up, 1 down). x and y are in the parent's coordinates.
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() + view.getScrollX();
            float localY = y - view.getTop() - view.getTranslationY() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
