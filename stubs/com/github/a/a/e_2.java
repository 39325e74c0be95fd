package com.github.a.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the status-bar helper this app names e_2 (its real name is not known): makes an
 * activity's content run under the status bar and styles the bar. Only the members this app calls.
 */
public class e_2 {

    private final Activity activity;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Colours the status bar with colorRes; darkFont gives it dark icons and text; with
     * fitsSystemWindows the content view is padded down below the bar, else it starts under it.
     */
    public void a(int colorRes, boolean darkFont, boolean fitsSystemWindows) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = window.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        root.setFitsSystemWindows(fitsSystemWindows);
        root.requestApplyInsets();
    }
}
