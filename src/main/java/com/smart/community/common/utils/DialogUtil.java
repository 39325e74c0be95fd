/*
 * Shows at most one app-wide dialog at a time through the static mDialog: each show method first
 * dismisses whatever dialog is still showing, then builds a new one only if the activity is alive,
 * and dismissDialog closes it. The loading overloads pick a vertical or horizontal layout, default
 * to vertical and resolve string resources into titles. The rationale dialog offers a button that
 * opens the app's permission settings.
 */
package com.smart.community.common.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.pritania.android.architecture.utils.PermissionUtil;
import com.smart.community.common.R;

public final class DialogUtil {

    /**
     * Shared by every show method and dismissDialog; it is replaced only when a show call gets
     * past the activity check.
     */
    private static Dialog mDialog;

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public static void showLoadingDialog(ComponentActivity activity, String title, Orientation orientation) {

        // Dismissing first means a new dialog replaces the old one instead of stacking on it, and
        // this happens even when the activity check below then returns.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

        // A finishing or destroyed activity cannot host a new window, so nothing is shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        int layoutId = (Orientation.VERTICAL == orientation) ? R.layout.layout_loading_dialog_vertical : R.layout.layout_loading_dialog_horizontal;
        View loadingView =
            LayoutInflater.from(activity).inflate(layoutId, null, false);
        AlertDialog dialog =
            new AlertDialog.Builder(activity, R.style.LoadingDailog)
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Content is set after show so the inflated view replaces the alert layout that is
        // installed when the dialog is first shown.
        dialog.setContentView(loadingView);
        TextView titleTextView = loadingView.findViewById(R.id.title);
        // A null or empty title hides the title view entirely rather than leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams params =
            dialog.getWindow().getAttributes();
        // Width comes from the px520 dimension resource; the height is left as the window default.
        params.width = activity.getResources().getDimensionPixelSize(R.dimen.px520);
        dialog.getWindow().setAttributes(params);

        mDialog = dialog;
    }

    public static void showLoadingDialog(ComponentActivity activity, @StringRes int resId, Orientation orientation) {
        // The activity is dereferenced here to resolve the text, so it must be non-null for this
        // overload, unlike the String one.
        showLoadingDialog(activity, activity.getResources().getString(resId), orientation);
    }

    public static void showLoadingDialog(ComponentActivity activity, String title) {
        showLoadingDialog(activity, title, Orientation.VERTICAL);
    }

    public static void showLoadingDialog(ComponentActivity activity, @StringRes int resId) {
        showLoadingDialog(activity, resId, Orientation.VERTICAL);
    }

    public static void showRationaleDialog(ComponentActivity activity, String rationale) {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        mDialog = new AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage(rationale)
            .setPositiveButton("去设置",
                (dialog, which) -> PermissionUtil.jumpToPermission(activity))
            .setNegativeButton("取消", null)
            .create();
        // Back and outside touches are both ignored, so the user must pick a button; the negative
        // button has no listener and only dismisses.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
