/*
 * One tab of per-item counts for the current community: residences when type is 0, parking spaces
 * otherwise. The first load happens in onResume at most once, guarded by requested. Later loads
 * come from pull-to-refresh or the ACTION_REFRESH_IDENTIFICATION_LIST broadcast. Results reach
 * showList and showError through the view model's LiveData. Tapping a row opens
 * IdentificationListActivity with the same type, the row id and the row name.
 */
package com.smart.community.property.identification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smart.community.property.App;
import com.smart.community.property.BaseFragment;
import com.smart.community.property.databinding.FragmentIdentificationMainBinding;
import com.smart.community.property.model.IdentificationItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class IdentificationMainFragment extends BaseFragment {

    private IdentificationMainViewModel viewModel;
    private FragmentIdentificationMainBinding binding;
    /**
     * 只需要请求一次
     */
    private boolean requested;
    /**
     * Taken from the fragment arguments in onCreate. Zero selects the resident icon and requests;
     * any other value selects parking space.
     */
    private int type;

    /**
     * Built when the fragment is created and reads type only at bind time, after onCreate has set
     * it.
     */
    private BaseQuickAdapter<IdentificationItem, BaseViewHolder> adapter = new BaseQuickAdapter<IdentificationItem, BaseViewHolder>(R.layout.recycler_item_identification_main_list) {

        @Override
        protected void convert(BaseViewHolder helper, IdentificationItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, IdentificationItem item) {
            if (0 == type) {
                helper.setImageResource(R.id.icon, R.drawable.ic_house);
            } else {
                helper.setImageResource(R.id.icon, R.drawable.ic_parking_space);
            }
            helper.setText(R.id.name, item.getName()).setText(R.id.count, item.getCount());
        }
    };
    /**
     * When online, it reloads the current type's counts. When offline, it does nothing, with no
     * toast.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.isNetworkAvailable()) {
                if (type == 0) {
                    viewModel.requestResidentIdentificationItems();
                } else {
                    viewModel.requestParkingSpaceIdentificationItems();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, as IdentificationMainActivity supplies them. Without them
        // getArguments returns null and this call throws.
        type = getArguments().getInt("type");

        IntentFilter intentFilter = new IntentFilter("com.smart.community.ACTION_REFRESH_IDENTIFICATION_LIST");
        // Registered for the fragment's whole life, not its view's, and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_identification_main, container, false);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each tab keeps
        // its own.
        viewModel = ViewModelProviders.of(this).get(IdentificationMainViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefresh();
        initRecycler();
        observeData();
        // Only the community name is shown here. The list screen adds the row name after it.
        viewModel.getCommunityName().setValue(App.communityName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // requested is set only when online. If the network is down at the first resume, nothing
        // is requested and no toast is shown, and the next resume tries again.
        if (!requested) {
            if (NetworkUtil.isNetworkAvailable()) {
                requested = true;
                if (NetworkUtil.isNetworkAvailable()) {
                    if (type == 0) {
                        viewModel.requestResidentIdentificationItems();
                    } else {
                        viewModel.requestParkingSpaceIdentificationItems();
                    }
                } else {
                    ToastUtils.showMessage(requireContext(), com.smart.community.common.R.string.toast_network_not_available);
                    adapter.setEmptyView(R.layout.empty_view_identification_list, binding.recyclerView);
                }
            }
        }
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * When online, the spinner is stopped later by showList or showError. When offline, it is
     * stopped here, with a toast and the empty view.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable()) {
            if (type == 0) {
                viewModel.requestResidentIdentificationItems();
            } else {
                viewModel.requestParkingSpaceIdentificationItems();
            }
        } else {
            refreshLayout.finishRefresh();
            ToastUtils.showMessage(requireContext(), com.smart.community.common.R.string.toast_network_not_available);
            adapter.setEmptyView(R.layout.empty_view_identification_list, binding.recyclerView);
        }
    }

    private void initRecycler() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext()).colorResId(com.smart.community.common.R.color.divider_color).sizeResId(com.smart.community.common.R.dimen.px1).marginResId(com.smart.community.common.R.dimen.px20).showLastDivider().build());
        adapter.bindToRecyclerView(binding.recyclerView);
        // The listener's adapter argument is not used. onItemClick reads from this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IdentificationItem item = this.adapter.getItem(position);
        // The row name becomes the list screen's desc, shown after App.communityName in its header.
        IdentificationListActivity.start(requireContext(), type, item.getId(), item.getName());
    }

    private void observeData() {
        // Observing with the view's lifecycle removes the observers when the view is destroyed.
        // The next onViewCreated adds new ones, so they do not pile up.
        viewModel.getIdentificationItems().observe(getViewLifecycleOwner(), list -> showList(list));
        viewModel.getError().observe(getViewLifecycleOwner(), error -> showError(error));
    }

    private void showList(List list) {
        binding.refreshLayout.finishRefresh();
        adapter.setNewData(list);
        // The empty view is set after the data, so an empty result shows the placeholder.
        adapter.setEmptyView(R.layout.empty_view_identification_list, binding.recyclerView);
    }

    private void showError(BaseViewModel.Error error) {
        binding.refreshLayout.finishRefresh();
        adapter.setEmptyView(R.layout.empty_view_identification_list, binding.recyclerView);
        // Shows the server's message when present, and otherwise a generic network-or-server text.
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(requireContext(), error.getErrMsg());
        } else {
            ToastUtils.showMessage(requireContext(), com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver);
    }
}
