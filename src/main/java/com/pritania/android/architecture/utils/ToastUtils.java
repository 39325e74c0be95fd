/*
 * Shows short toasts with one process-wide gravity kept in a static field and applied to each
 * later toast.
 */
package com.pritania.android.architecture.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts, at the gravity set once with setGravity (the system default until then).
 */
public final class ToastUtils {

    private static int sGravity = Gravity.NO_GRAVITY;

    public static void setGravity(int gravity) {
        sGravity = gravity;
    }

    public static void showMessage(Context context, String message) {
        // The application context keeps the toast from holding on to the calling activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        // NO_GRAVITY means unset, so the system position stays; offsets are always zero.
        if (sGravity != Gravity.NO_GRAVITY) {
            toast.setGravity(sGravity, 0, 0);
        }
        toast.show();
    }

    public static void showMessage(Context context, @StringRes int resId) {
        showMessage(context, context.getString(resId));
    }
}
