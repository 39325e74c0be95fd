/*
 * A plain subclass of the compat edit text. Its three constructors forward their arguments
 * unchanged, which covers creation in code, inflation from XML and inflation with a default style
 * attribute.
 */
package com.smart.community.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The form's text field; its text is bound through CommonEditTextBindingAdapters.
 */
public class FormEditText extends AppCompatEditText {

    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
