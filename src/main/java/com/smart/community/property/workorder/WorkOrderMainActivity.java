/*
 * Opens the work order screen, where a type value chooses between complaint and repair titles. The
 * static start method puts the type into the intent, and onCreate binds the layout to a
 * WorkOrderViewModel, reads the type, sets the top bar and builds two tabs. Both tabs hold a
 * WorkOrderMainFragment that differs only in its isSend flag and also carries the page type, so
 * one fragment class serves both the received and the sent orders. An inner tab provider builds
 * each tab's text view and reads its title back from the pager adapter.
 */
package com.smart.community.property.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.community.property.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityWorkOrderMainBinding;

public class WorkOrderMainActivity extends TopbarActivity {

    private ActivityWorkOrderMainBinding binding;

    private WorkOrderViewModel viewModel;

    private int pageType;

    private FragmentStatePagerItemAdapter pagerAdapter;

    public static void start(Context context, int type) {
        Intent intent = IntentUtil.createClearTopIntent(context, WorkOrderMainActivity.class);
        // The key "extra_type" must match the one read in loadArguments.
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because the root becomes the whole content view on the next
        // line.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_work_order_main, null, false);
        setContentView(binding.getRoot());
        viewModel = getViewModel(this, WorkOrderViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Has to run before setupTopbar and setupTabs, since both read pageType.
        loadArguments();
        setupTopbar();
        setupTabs();
    }

    private void loadArguments() {
        // Without the extra, pageType is 0, which the title check treats as any value other than
        // 2.
        pageType = getIntent().getIntExtra("extra_type", 0);
    }

    private void setupTopbar() {
        setTopbarVisible(true);
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);

        // type 2 is a complaint, anything else a repair request
        setTopbarTitle(pageType == 2 ? "投诉" : "报修");
    }

    private void setupTabs() {
        Bundle receivedArgs = new Bundle();
        // The keys "isSend" and "type" are the ones WorkOrderMainFragment reads in onCreate; the
        // first tab gets false and the second gets true.
        receivedArgs.putBoolean("isSend", false);
        receivedArgs.putInt("type", pageType);
        Bundle sentArgs = new Bundle();
        sentArgs.putBoolean("isSend", true);
        sentArgs.putInt("type", pageType);
        // Kept in a field because TabViewCreator reads page titles from it.
        pagerAdapter = new FragmentStatePagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("已收到", WorkOrderMainFragment.class, receivedArgs)
                        .add("已派出", WorkOrderMainFragment.class, sentArgs)
                        .create());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setScrollable(false);
        // The custom tab provider is set before setViewPager, because the tab layout builds its
        // tab views when it is given the pager.
        binding.tabLayout.setCustomTabView(new TabViewCreator());
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public void showOfflineDialog() {
        // Going offline closes this screen through back navigation instead of showing a dialog.
        onBackPressed();
    }

    private class TabViewCreator implements SmartTabLayout.TabProvider {

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            TextView view = new TextView(container.getContext());
            view.setGravity(Gravity.CENTER);
            // Reads the title from the outer pagerAdapter field, which is the same adapter the
            // view pager was given.
            view.setText(pagerAdapter.getPageTitle(position));
            // A color state list lets the text colour change with the tab's state, for example
            // when it is selected.
            view.setTextColor(ContextCompat.getColorStateList(container.getContext(), R.color.complaint_tab_text_color));
            // COMPLEX_UNIT_PX takes the dimension's pixel value as it is, without further scaling.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.smart.community.common.R.dimen.px24));
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            view.setBackgroundResource(R.color.transparent);
            return view;
        }
    }
}
