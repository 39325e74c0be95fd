/*
 * Static helpers, shaped as data-binding adapters, connect a PreferenceItem to bound values.
 * setTitle and setText push a new value into the view only when its text really differs from what
 * is shown. setListener and getContentString are the reverse direction: every edit of the content
 * notifies the binding, and the content can be read back as a String.
 */
package com.pritania.android.architecture.bindingadapter;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

import com.pritania.android.architecture.widget.PreferenceItem;

public class PreferenceItemBindingAdapter {
    public static void setTitle(PreferenceItem view, CharSequence value) {
        final CharSequence oldValue = view.getTitle();
        // The same reference, or null against an already empty text, counts as no change, so
        // nothing is written.
        if (value == oldValue || (value == null && oldValue.length() == 0)) {
            return;
        }
        // Spanned values are compared with equals so that a change in styling alone still counts,
        // while plain text is compared character by character, so a String and an Editable holding
        // the same characters count as equal.
        if (value instanceof Spanned) {
            if (value.equals(oldValue)) {
                return;
            }
        } else if (!haveContentsChanged(value, oldValue)) {
            return;
        }
        view.setTitle(value);
    }

    public static void setText(PreferenceItem view, CharSequence value) {
        final CharSequence oldValue = view.getContent();
        if (value == oldValue || (value == null && oldValue.length() == 0)) {
            return;
        }
        if (value instanceof Spanned) {
            if (value.equals(oldValue)) {
                return;
            }
        } else if (!haveContentsChanged(value, oldValue)) {
            return;
        }
        // Skipping unchanged text matters here because setContent fires the content view's text
        // watchers, including the one added by setListener, which would report the value straight
        // back to the binding.
        view.setContent(value);
    }

    public static String getContentString(PreferenceItem view) {
        return view.getContent().toString();
    }

    public static void setListener(PreferenceItem view, final InverseBindingListener inverseBindingListener) {
        view.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged reports, once per edit, after the content has its new
                // value.
                inverseBindingListener.onChange();
            }
        });
    }

    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        // A null and a non-null value differ, and two nulls are equal; for example "ab" against
        // "ac" has equal lengths and differs at index 1.
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        final int length = str1.length();
        if (length != str2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return true;
            }
        }
        return false;
    }
}
