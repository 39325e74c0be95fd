package com.pritania.android.architecture.bindingadapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

/**
 * Two-way binding of an EditText's text as a String.
 */
public class CommonEditTextBindingAdapters {

    /**
     * Text equal to what the view shows is not set again, so the cursor stays where it is and the
     * change does not loop back through the listener.
     */
    @BindingAdapter("textString")
    public static void setText(EditText view, String text) {
        if (TextUtils.equals(view.getText(), text)) {
            return;
        }
        view.setText(text);
    }

    @InverseBindingAdapter(attribute = "textString", event = "textStringAttrChanged")
    public static String getTextString(EditText view) {
        return view.getText().toString();
    }

    @BindingAdapter("textStringAttrChanged")
    public static void setListener(EditText view, InverseBindingListener listener) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onChange();
                }
            }
        });
    }
}
