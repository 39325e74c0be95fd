/*
 * Shows one tab of work orders as a refreshable, paginated list, filtered by the send flag, type
 * and status from the fragment arguments. The first onResume with a network connection triggers a
 * refresh. Pull-to-refresh and load-more call WorkOrderViewModel, whose LiveData for orders,
 * end-of-data and errors drive the adapter and refresh layout. Tapping an order opens
 * WorkOrderDetailActivity with this tab's filter and the order's id. Error code 401 logs out and
 * returns to MainActivity, and code 403 shows a single offline dialog whose confirmation does the
 * same.
 */
package com.smart.community.property.workorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.community.property.BaseFragment;
import com.smart.community.property.databinding.FragmentWorkOrderListBinding;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.model.WorkOrder;
import com.smart.community.property.profile.AccountRepository;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.List;

public class WorkOrderListFragment extends BaseFragment {
    /**
     * Uses the same minute-precision pattern as the detail screen, here for each row's handle
     * time.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private FragmentWorkOrderListBinding binding;
    private WorkOrderViewModel viewModel;
    /**
     * Built with the fragment itself when the field is initialized, and used only to log out.
     */
    private AccountRepository sessionHelper = new AccountRepository(this);
    private boolean isSend;
    private int type;
    private int status;
    /**
     * Ensures the initial load runs once per fragment instance rather than on every resume.
     */
    private boolean loaded;
    /**
     * Kept so that a second 403 arriving while the dialog is up does not stack another dialog.
     */
    private AlertDialog offlineDialog;

    /**
     * Each row shows the order's description and its handle time, formatted with DATE_FORMAT.
     */
    private BaseQuickAdapter<WorkOrder, BaseViewHolder> adapter = new BaseQuickAdapter<WorkOrder, BaseViewHolder>(R.layout.complaint_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, WorkOrder item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, WorkOrder item) {
            helper.setText(R.id.title, item.getDescription())
                    .setText(R.id.date, DATE_FORMAT.format(item.getHandleTime()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null. A missing key reads as false or 0.
        isSend = getArguments().getBoolean("isSend");
        status = getArguments().getInt("status");
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_work_order_list, container, false);
        // ViewModelProviders.of(this) scopes the view model to the fragment, so it outlives view
        // recreation.
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefresh();
        initRecyclerView();

        observeViewModel();
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the start with the same filter. finishRefresh runs
                // later, when orders or an error arrive.
                viewModel.refreshComplaintList(isSend, type, status);
            }

        });
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext())
                .colorResId(com.smart.community.common.R.color.divider_color)
                .sizeResId(com.smart.community.common.R.dimen.px1).build());
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this::onItemClicked);
        adapter.setEnableLoadMore(true);
        // Load-more is bound to the recycler view, so the adapter calls loadMore as the user
        // reaches the end of the list.
        adapter.setOnLoadMoreListener(this::loadMore, binding.recyclerView);
    }

    private void onItemClicked(BaseQuickAdapter quickAdapter, View view, int position) {
        WorkOrder order = adapter.getItem(position);
        // The status passed on is this tab's filter, not the tapped order's own status.
        WorkOrderDetailActivity.start(requireContext(), isSend, type, status, order.getId());
    }

    private void loadMore() {
        if (NetworkUtil.isNetworkAvailable()) {
            viewModel.loadMoreComplaintList(isSend, type, status);
        } else {
            // When offline, the pending load-more is marked complete without a request, so it can
            // be triggered again later.
            adapter.loadMoreComplete();
        }
    }

    private void observeViewModel() {
        viewModel.getWorkOrders().observe(getViewLifecycleOwner(), this::showWorkOrders);
        viewModel.getNoMoreDatas().observe(getViewLifecycleOwner(), this::showLoadMoreState);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
    }

    private void showWorkOrders(List orders) {
        binding.refreshLayout.finishRefresh();
        adapter.setNewData(orders);
    }

    private void showLoadMoreState(Boolean noMore) {
        if (noMore) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // The empty view is set here and in showError rather than during setup, so the empty
        // layout appears only after a response has arrived.
        adapter.setEmptyView(R.layout.empty_view_complaint_list, binding.recyclerView);
    }

    private void showError(BaseViewModel.Error error) {
        adapter.setEmptyView(R.layout.empty_view_complaint_list, binding.recyclerView);
        binding.refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        // Error codes are compared as strings. 401 logs out at once and returns to MainActivity
        // with a clear-top intent, while 403 first asks the user through the offline dialog.
        if ("401".equals(error.getCode())) {
            sessionHelper.logout();
            startActivity(IntentUtil.createClearTopIntent(requireContext(), MainActivity.class));
            ToastUtils.showMessage(requireContext(), "登录过期，请重新登录");
        } else if ("403".equals(error.getCode())) {
            showOfflineDialog();
        } else {
            if (error.getErrMsg() != null) {
                ToastUtils.showMessage(requireContext(), error.getErrMsg());
            } else {
                ToastUtils.showMessage(requireContext(), com.smart.community.common.R.string.toast_network_or_server_error);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the first resume happens without a network, loaded stays false and the next resume
        // tries again. Once a load has started, later resumes do nothing and only pull-to-refresh
        // reloads.
        if (!loaded && NetworkUtil.isNetworkAvailable()) {
            loaded = true;
            viewModel.refreshComplaintList(isSend, type, status);
        }
    }

    private void showOfflineDialog() {
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }
        // The dialog cannot be cancelled or closed by an outside tap, so the only way out is the
        // confirm button, which logs out.
        offlineDialog = new AlertDialog.Builder(requireContext())
                .setTitle("下线通知")
                .setMessage("您的账号已在其他设备登录")
                .setCancelable(false)
                .setPositiveButton("我知道了", this::onOfflineConfirmed).show();
        offlineDialog.setCanceledOnTouchOutside(false);
    }

    private void onOfflineConfirmed(DialogInterface dialogInterface, int which) {
        sessionHelper.logout();
        startActivity(IntentUtil.createClearTopIntent(requireContext(), MainActivity.class));
    }
}
