/*
 * Hosts two tabs, both IdentificationMainFragment, which differ only by the "type" argument: 0 for
 * resident and 1 for parking space. onCreate inflates the binding, sets up the top bar and then
 * builds the pager. When offline, the screen goes back instead of showing a dialog.
 */
package com.smart.community.property.identification;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.community.property.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityIdentificationMainBinding;

public class IdentificationMainActivity extends TopbarActivity {

    private ActivityIdentificationMainBinding binding;

    public static void start(Context context) {
        context.startActivity(IntentUtil.createIntent(context, IdentificationMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_identification_main, null, false);
        setContentView(binding.getRoot());
        initTopbar();
        initViewPager();
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("认证管理");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    private void initViewPager() {
        Bundle residentBundle = new Bundle();
        // The "type" key is read by IdentificationMainFragment's onCreate through
        // getArguments().getInt("type").
        residentBundle.putInt("type", 0);

        Bundle parkingSpaceBundle = new Bundle();
        parkingSpaceBundle.putInt("type", 1);
        // Each entry supplies a tab title, the fragment class and its arguments. Titles become the
        // tab labels and the order sets the tab order.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this).add("居民认证", IdentificationMainFragment.class, residentBundle).add("车位认证", IdentificationMainFragment.class, parkingSpaceBundle).create());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setScrollable(false);
        // Runs after setAdapter so the tab strip can read the pager's pages and titles.
        binding.viewPagerTab.setViewPager(binding.viewPager);
    }

    @Override
    public void showOfflineDialog() {
        onBackPressed();
    }
}
