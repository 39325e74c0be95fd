/*
 * A title bar built in code inside a FrameLayout: init creates the children and wires their clicks
 * to listener fields, then loadFromAttributes applies XML values through the same public setters
 * that code uses later. Each setter for a button also decides its visibility from the content, and
 * listeners can be set or replaced at any time because the click handlers read the fields on every
 * click.
 */
package com.pritania.android.architecture.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pritania.android.architecture.R;

/**
 * A bar with a left image button, a centred title, a right text button and an optional divider
 * along the bottom. The children are built in code. The left button shows once it has an image,
 * the right one once it has text. XML may set title, leftButtonImage and rightButtonText.
 */
public class Topbar extends FrameLayout {

    public interface OnLeftButtonClickListener {
        void onLeftButtonClicked();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClicked();
    }

    /**
     * Assigned in init, so they are non-null for every public method once construction ends.
     */
    private ImageButton mLeftButton;
    private TextView mTitleView;
    private TextView mRightButton;
    private View mDivider;

    /**
     * May stay null; a click then does nothing.
     */
    private OnLeftButtonClickListener mOnLeftButtonClickListener;
    private OnRightButtonClickListener mOnRightButtonClickListener;

    public Topbar(Context context) {
        this(context, null);
    }

    public Topbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Topbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must come first, because the attribute handling calls setters on the children init
        // creates.
        init();
        loadFromAttributes(attrs, defStyleAttr);
    }

    private void init() {
        // 48 dp is both the bar's minimum height and the height of the two buttons, which stay
        // centred vertically if the bar grows.
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        mLeftButton = new ImageButton(getContext());
        // Color 0 is fully transparent, removing the default button background.
        mLeftButton.setBackgroundColor(0);
        mLeftButton.setPadding(dp(12), 0, dp(12), 0);
        mLeftButton.setVisibility(GONE);
        mLeftButton.setOnClickListener(v -> {
            if (mOnLeftButtonClickListener != null) {
                mOnLeftButtonClickListener.onLeftButtonClicked();
            }
        });
        // START and END follow layout direction, so the buttons swap sides in right-to-left
        // layouts.
        addView(mLeftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(getContext());
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(0xFF222222);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        // The side margins leave room for the buttons, so the title stays centred.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Both margins stay 64 dp even when a button is gone; a title longer than the space left
        // is cut with an ellipsis at the end.
        titleParams.leftMargin = dp(64);
        titleParams.rightMargin = dp(64);
        addView(mTitleView, titleParams);

        mRightButton = new TextView(getContext());
        mRightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightButton.setTextColor(0xFF222222);
        mRightButton.setGravity(Gravity.CENTER);
        mRightButton.setPadding(dp(12), 0, dp(12), 0);
        mRightButton.setVisibility(GONE);
        mRightButton.setOnClickListener(v -> {
            if (mOnRightButtonClickListener != null) {
                mOnRightButtonClickListener.onRightButtonClicked();
            }
        });
        addView(mRightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight,
                Gravity.END | Gravity.CENTER_VERTICAL));

        mDivider = new View(getContext());
        mDivider.setBackgroundColor(0xFFE5E5E5);
        mDivider.setVisibility(GONE);
        // The divider is 1 pixel high, not 1 dp, and is added last so it draws over the other
        // children along the bottom edge.
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    private void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // The TypedArray is recycled at the end of this method, after every value has been read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Topbar, defStyleAttr, 0);
        String title = a.getString(R.styleable.Topbar_title);
        if (title != null) {
            setTitle(title);
        }
        int leftImage = a.getResourceId(R.styleable.Topbar_leftButtonImage, 0);
        // 0 means the attribute is absent, so the button stays hidden.
        if (leftImage != 0) {
            setLeftButtonImage(leftImage);
        }
        String rightText = a.getString(R.styleable.Topbar_rightButtonText);
        // An absent attribute leaves the view as init built it.
        if (rightText != null) {
            setRightButtonText(rightText);
        }
        a.recycle();
    }

    private int dp(int value) {
        // The cast truncates: at density 1.5, 12 dp gives 18 pixels, while 1 dp gives 1 instead of
        // 1.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setLeftButtonImage(int resId) {
        mLeftButton.setImageResource(resId);
        // Passing 0 hides the button again.
        mLeftButton.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setRightButtonText(String text) {
        mRightButton.setText(text);
        // Null or empty text hides the button.
        mRightButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightButtonTextColor(ColorStateList color) {
        // A state list lets pressed or disabled states show other colours.
        mRightButton.setTextColor(color);
    }

    public void showDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        mOnLeftButtonClickListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        mOnRightButtonClickListener = listener;
    }
}
