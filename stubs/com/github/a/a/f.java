package com.github.a.a;

import android.app.Activity;

/**
 * Stand-in for the status-bar helper's measuring class this app names f (its real name is not
 * known). Only the members this app calls.
 */
public class f {

    /**
     * The height of the status bar in pixels, from the system's status_bar_height dimension.
     */
    public static int a(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(id);
    }
}
