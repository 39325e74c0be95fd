/*
 * Hides the soft keyboard, and infers its visibility from how much of the decor view the visible
 * display frame leaves uncovered.
 */
package com.pritania.android.architecture.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputUtils {

    public interface OnKeyboardShownListener {
        void onKeyboardShown(boolean shown);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard to be hidden however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reports each change of the soft keyboard's visibility in the activity's window. The keyboard
     * counts as shown while it covers more than a quarter of the window.
     */
    public static void setOnKeyboardShownListener(Activity activity, OnKeyboardShownListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mShown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight();
                // For a 2000-pixel window, a visible bottom of 1200 leaves 800 covered, more than
                // 500, so shown; 1900 leaves 100, so hidden.
                boolean shown = height - visible.bottom > height / 4;
                // mShown starts false, so nothing is reported until the keyboard first appears,
                // and layouts with an unchanged state stay silent.
                if (shown != mShown) {
                    mShown = shown;
                    listener.onKeyboardShown(shown);
                }
            }
        });
    }
}
