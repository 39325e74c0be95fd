/*
 * Adds nothing to the suggestion text view it extends. Each of its three constructors forwards its
 * arguments unchanged, so the field can be created in code, inflated from XML, or inflated with a
 * default style attribute.
 */
package com.smart.community.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The form's text field with suggestions; its text is bound through CommonEditTextBindingAdapters.
 */
public class AutoCompleteFormEditText extends AppCompatAutoCompleteTextView {

    public AutoCompleteFormEditText(Context context) {
        super(context);
    }

    public AutoCompleteFormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteFormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
