/*
 * A settings-row widget built on FrameLayout: a left icon, a title, a content area and a right
 * icon, with content and icons configurable from XML attributes or setters. The content view is
 * not in the inflated layout; setType creates it in code, a TextView for TEXT and NUMBER or an
 * EditText for INPUT and INPUTNUM, and adds it to the content group. Every constructor ends in the
 * four-argument one, which inflates and looks up the views before applying attributes, because
 * each setter dereferences them. Content setters, the text watcher hook and clearFocus all act on
 * whichever content view the type created.
 */
package com.pritania.android.architecture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.android.architecture.R;

public class PreferenceItem extends FrameLayout {

    /**
     * Kinds of content view; INPUT gets a single-line EditText, INPUTNUM an EditText for decimal
     * numbers, and TEXT and NUMBER share one plain TextView setup.
     */
    public enum Type {
        TEXT(0),
        NUMBER(1),
        INPUT(2),//普通输入
        INPUTNUM(3);//数字输入

        Type(int ni) {
            nativeInt = ni;
        }

        final int nativeInt;
    }

    /**
     * Indexed by the integer from the type attribute, so the order must match that attribute's
     * values: 0 selects TEXT and 2 selects INPUT.
     */
    private static final Type[] TYPE_ARRAY = {
            Type.TEXT,
            Type.NUMBER,
            Type.INPUT,
            Type.INPUTNUM};

    private ImageView mIconLeftView;
    private TextView mTitleView;
    private ViewGroup mContentViewGroup;
    private ImageView mIconRightView;
    /**
     * Assigned only by the content initialisers that setType calls, so it is null until a type has
     * been applied.
     */
    private TextView mContentView;

    public PreferenceItem(Context context) {
        this(context, null);
    }

    public PreferenceItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * init must run before loadFromAttributes, since every setter that the attributes trigger uses
     * a view that init looks up.
     */
    public PreferenceItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        loadFromAttributes(attrs, defStyleAttr);
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // findViewById can find them right afterwards.
        inflate(getContext(), R.layout.layout_preference_item, this);
        mIconLeftView = findViewById(R.id.icon_left);
        mTitleView = findViewById(R.id.title);
        mContentViewGroup = findViewById(R.id.content_view_group);
        mIconRightView = findViewById(R.id.icon_right);
    }

    private void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // Attributes resolve against defStyleAttr with no default style resource, and the finally
        // block recycles the TypedArray even if a setter throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PreferenceItem, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.PreferenceItem_iconLeft)) {
                setIconLeft(a.getDrawable(R.styleable.PreferenceItem_iconLeft));
            }
            if (a.hasValue(R.styleable.PreferenceItem_displayIconLeft)) {
                setDisplayIconLeft(a.getBoolean(R.styleable.PreferenceItem_displayIconLeft, false));
            }
            if (a.hasValue(R.styleable.PreferenceItem_title)) {
                setTitle(a.getString(R.styleable.PreferenceItem_title));
            }
            if (a.hasValue(R.styleable.PreferenceItem_titleTextSize)) {
                // Dimensions come back in pixels, which setTitleTextSize and setContentTextSize
                // apply with COMPLEX_UNIT_PX rather than as sp.
                setTitleTextSize(a.getDimension(R.styleable.PreferenceItem_titleTextSize, getResources().getDimension(R.dimen.px30)));
            }
            if (a.hasValue(R.styleable.PreferenceItem_titleTextColor)) {
                setTitleTextColor(a.getColor(R.styleable.PreferenceItem_titleTextColor, 0xFF333333));
            }
            // A missing type attribute yields 0, TEXT. The type is applied before every content
            // attribute below because those setters need the content view it creates.
            int typeIndex = a.getInt(R.styleable.PreferenceItem_type, 0);
            if (typeIndex >= 0) {
                setType(TYPE_ARRAY[typeIndex]);
            }
            if (a.hasValue(R.styleable.PreferenceItem_content)) {
                setContent(a.getString(R.styleable.PreferenceItem_content));
            }
            if (a.hasValue(R.styleable.PreferenceItem_contentHint)) {
                // This runs after setType, so an XML hint replaces the default hint that INPUTNUM
                // sets.
                setContentHint(a.getString(R.styleable.PreferenceItem_contentHint));
            }
            if (a.hasValue(R.styleable.PreferenceItem_contentTextSize)) {
                setContentTextSize(a.getDimension(R.styleable.PreferenceItem_contentTextSize, getResources().getDimension(R.dimen.px26)));
            }
            if (a.hasValue(R.styleable.PreferenceItem_contentTextColor)) {
                setContentTextColor(a.getColor(R.styleable.PreferenceItem_contentTextColor, 0xFF666666));
            }
            if (a.hasValue(R.styleable.PreferenceItem_contentHintTextColor)) {
                setContentHintTextColor(a.getColor(R.styleable.PreferenceItem_contentHintTextColor, 0xFF999999));
            }
            if (a.hasValue(R.styleable.PreferenceItem_editable)) {
                setEditable(a.getBoolean(R.styleable.PreferenceItem_editable, false));
            }
            if (a.hasValue(R.styleable.PreferenceItem_iconRight)) {
                setIconRight(a.getDrawable(R.styleable.PreferenceItem_iconRight));
            }
            if (a.hasValue(R.styleable.PreferenceItem_displayIconRight)) {
                setDisplayIconRight(a.getBoolean(R.styleable.PreferenceItem_displayIconRight, false));
            }
            // Single-line display is the default when the attribute is absent.
            if (a.hasValue(R.styleable.PreferenceItem_contentSingleLine)) {
                setContentSingleLine(a.getBoolean(R.styleable.PreferenceItem_contentSingleLine, true));
            }else {
                setContentSingleLine(true);
            }
        } finally {
            a.recycle();
        }
    }

    public void setIconLeft(Drawable drawable) {
        mIconLeftView.setImageDrawable(drawable);
    }

    public void setDisplayIconLeft(boolean display) {
        mIconLeftView.setVisibility(display ? VISIBLE : GONE);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitleTextSize(float size) {
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleTextColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setContent(CharSequence content) {
        mContentView.setText(content);
    }

    public void setContentHint(CharSequence hint) {
        mContentView.setHint(hint);
    }

    public void setContentTextSize(float size) {
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setContentTextColor(int color) {
        mContentView.setTextColor(color);
    }

    public void setContentHintTextColor(int color) {
        mContentView.setHintTextColor(color);
    }

    public void setEditable(boolean editable) {
        // Editability is mapped onto the enabled state, so a false value also disables the
        // TextView of the TEXT and NUMBER types.
        mContentView.setEnabled(editable);
    }

    public CharSequence getContent() {
        return mContentView.getText();
    }

    public TextView getContentView() {
        return mContentView;
    }

    private void setType(Type type) {
        // The old content view is removed before a new one is made, so the group holds only the
        // current one. Text, hint, colours and watchers set on the old view do not carry over.
        mContentViewGroup.removeAllViews();
        switch (type) {
            case TEXT:
            case NUMBER:
                initTextContent();
                break;
            case INPUT:
                initInputContent();
                break;
            case INPUTNUM:
                initInputNumContent();
                break;
        }
    }

    private void initTextContent() {
        mContentView = new TextView(getContext());
        // Overflowing text ends with an ellipsis, and the text sits at the right, centred
        // vertically.
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
        mContentView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mContentViewGroup.addView(mContentView);
    }

    private void initInputContent() {
        mContentView = new EditText(getContext());
        // A null background removes the EditText's default underline so it looks like plain row
        // text.
        mContentView.setBackground(null);
        mContentView.setSingleLine(true);
        mContentView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The EditText fills the content group in both directions, so a tap anywhere in that area
        // focuses it.
        mContentViewGroup.addView(mContentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initInputNumContent() {
        mContentView = new EditText(getContext());
        // Digits with an optional decimal point only; setMaxLines(1) keeps one visible line
        // without the single-line transformation that INPUT uses.
        mContentView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mContentView.setHint("请输入");
        mContentView.setBackground(null);
        mContentView.setMaxLines(1);
        mContentView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mContentViewGroup.addView(mContentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * true, to showsingle line for the text view, false to allow it be multi lines
     */
    private void setContentSingleLine(boolean singleLine) {
        // Only TextView content, the TEXT and NUMBER types, is changed; the EditText types keep
        // the line settings their initialisers gave them.
        if(!(mContentView instanceof EditText)){
            if (singleLine) {
                mContentView.setSingleLine(singleLine);
                mContentView.setEllipsize(TextUtils.TruncateAt.END);
                mContentView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mContentView.setPadding(0,0,0,0);
            } else {
                // Multi-line text is left-aligned and gets top and bottom padding of the px30
                // dimension, which the single-line branch resets to zero.
                mContentView.setSingleLine(singleLine);
                mContentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mContentView.setPadding(0,getResources().getDimensionPixelSize(R.dimen.px30),0,getResources().getDimensionPixelOffset(R.dimen.px30));
            }
        }
    }

    public void setIconRight(Drawable drawable) {
        mIconRightView.setImageDrawable(drawable);
    }

    public void setDisplayIconRight(boolean display) {
        mIconRightView.setVisibility(display ? VISIBLE : GONE);
    }

    @Override
    public void clearFocus() {
        mContentView.clearFocus();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // setType runs only while the constructor loads attributes, so a watcher added here stays
        // on the content view for the widget's lifetime.
        mContentView.addTextChangedListener(watcher);
    }
}
