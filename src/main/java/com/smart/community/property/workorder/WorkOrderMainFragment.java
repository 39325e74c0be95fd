/*
 * Shows one side of the work orders, received or sent, split into four status pages. It reads
 * isSend and type from its arguments in onCreate, before onViewCreated calls setupPages, so the
 * pages are built with both values in place. Each page is a WorkOrderListFragment whose arguments
 * bundle holds isSend, the shared type and its own status, 0 to 3 in tab order. The pages live in
 * a pager nested inside this fragment.
 */
package com.smart.community.property.workorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pritania.community.property.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.smart.community.property.BaseFragment;
import com.smart.community.property.databinding.FragmentWorkOrderMainBinding;

public class WorkOrderMainFragment extends BaseFragment {

    private FragmentWorkOrderMainBinding binding;

    private boolean isSend;

    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle, as WorkOrderMainActivity supplies; without one,
        // getArguments returns null and this line throws a NullPointerException.
        type = getArguments().getInt("type");
        isSend = getArguments().getBoolean("isSend");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_work_order_main, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPages();
    }

    private void setupPages() {
        // The four bundles differ only in status, and the status values follow the order of the
        // tabs added below.
        Bundle pendingArgs = new Bundle();
        pendingArgs.putBoolean("isSend", isSend);
        pendingArgs.putInt("status", 0);
        pendingArgs.putInt("type", type);
        Bundle processingArgs = new Bundle();
        processingArgs.putBoolean("isSend", isSend);
        processingArgs.putInt("status", 1);
        processingArgs.putInt("type", type);
        Bundle doneArgs = new Bundle();
        doneArgs.putBoolean("isSend", isSend);
        doneArgs.putInt("status", 2);
        doneArgs.putInt("type", type);
        Bundle closedArgs = new Bundle();
        closedArgs.putBoolean("isSend", isSend);
        closedArgs.putInt("status", 3);
        closedArgs.putInt("type", type);
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                getChildFragmentManager(),
                FragmentPagerItems.with(requireContext())
                        .add("待处理", WorkOrderListFragment.class, pendingArgs)
                        .add("处理中", WorkOrderListFragment.class, processingArgs)
                        .add("已处理", WorkOrderListFragment.class, doneArgs)
                        .add("已关闭", WorkOrderListFragment.class, closedArgs)
                        .create());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setScrollable(false);
        binding.viewPagerTab.setViewPager(binding.viewPager);
    }
}
