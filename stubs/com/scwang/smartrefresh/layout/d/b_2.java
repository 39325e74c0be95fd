package com.scwang.smartrefresh.layout.d;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Stand-in for the SmartRefreshLayout 1.x header this app names b_2 (its real name is not known):
 * a spinning progress circle centred in the header. Only the members this app calls.
 */
public class b_2 extends LinearLayout implements RefreshHeader {

    public b_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
    }

    @Override
    public View getView() {
        return this;
    }
}
