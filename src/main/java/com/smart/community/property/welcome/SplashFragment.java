/*
 * One intro page. newInstance makes it with no arguments, so every instance shows the same
 * fragment_splash layout.
 */
package com.smart.community.property.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.community.property.R;
import com.smart.community.property.BaseFragment;

/**
 * <b> 引导页单页 </b>
 */
public class SplashFragment extends BaseFragment {

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // false, because the fragment manager adds the returned view to container itself.
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
