package com.smart.community.property.workorder;


import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.smart.community.property.AppTestCase;
import com.smart.community.property.databinding.ActivityWorkOrderDetailBinding;
import com.smart.community.property.databinding.ActivityWorkOrderMainBinding;
import com.smart.community.property.databinding.FragmentWorkOrderListBinding;
import com.smart.community.property.databinding.FragmentWorkOrderMainBinding;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.model.WorkOrder;


import java.util.ArrayList;
import java.util.List;

/**
 * Reaches the work-order screens as staff member s1 does: logs in, taps a home tile, picks the
 * tabs and taps rows.
 */
public abstract class WorkOrderTestCase extends AppTestCase {

    /** Logs in as s1 and taps the home tile with the id; returns the work-order screen it opens. */
    protected WorkOrderMainActivity openTile(int tileId) {
        MainActivity main = logIn("13800000001");
        main.findViewById(tileId).performClick();
        return followIntent(main);
    }

    /** Taps the outer (received/sent) and inner (status) tab; returns that list once loaded. */
    protected static WorkOrderListFragment showList(WorkOrderMainActivity screen, int outer, int inner) {
        ActivityWorkOrderMainBinding binding = field(screen, "binding");
        binding.tabLayout.getTabAt(outer).performClick();
        WorkOrderMainFragment tab = (WorkOrderMainFragment)
                ((FragmentStatePagerItemAdapter) binding.viewPager.getAdapter()).getPage(outer);
        FragmentWorkOrderMainBinding tabBinding = field(tab, "binding");
        tabBinding.viewPagerTab.getTabAt(inner).performClick();
        waitUntil(() -> true);
        WorkOrderListFragment list = (WorkOrderListFragment)
                ((FragmentStatePagerItemAdapter) tabBinding.viewPager.getAdapter()).getPage(inner);
        WorkOrderViewModel viewModel = field(list, "viewModel");
        waitUntil(() -> viewModel.getNoMoreDatas().getValue() != null);
        return list;
    }

    protected static RecyclerView recycler(WorkOrderListFragment list) {
        FragmentWorkOrderListBinding binding = field(list, "binding");
        return binding.recyclerView;
    }

    /** The descriptions of the orders the list holds, in order. */
    protected static List<String> descriptions(WorkOrderListFragment list) {
        List<String> result = new ArrayList<>();
        for (Object order : ((BaseQuickAdapter) recycler(list).getAdapter()).getData()) {
            result.add(((WorkOrder) order).getDescription());
        }
        return result;
    }

    /** Taps the list's row showing the description; returns the loaded detail screen. */
    protected static WorkOrderDetailActivity openDetail(WorkOrderMainActivity screen, int outer, int inner,
                                                        String description) {
        RecyclerView rows = recycler(showList(screen, outer, inner));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (byText(rows.getChildAt(i), description) != null) {
                rows.getChildAt(i).performClick();
            }
        }
        WorkOrderDetailActivity detail = followIntent(screen);
        ActivityWorkOrderDetailBinding binding = field(detail, "binding");
        waitUntil(() -> binding.titleText.getText().length() > 0);
        return detail;
    }
}
