package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for ConvenientBanner 2.x: follows the banner's page list scrolling and the page
 * selected (its index in the data). Only the members this app calls.
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
