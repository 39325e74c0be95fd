/*
 * Lists the staff a work order can be dispatched to and hosts SearchStaffFragment for searching.
 * It is started through start with a search type and a work order id. It loads the list on
 * creation and on pull-to-refresh, and it sends the order when a row's send button is tapped. An
 * editor action hands the ViewModel's searchText to the fragment. A non-empty searchText shows the
 * fragment and an empty one hides it. Keyboard dismissal, the mask, the cancel button and the back
 * key all lead to hideSearch.
 */
package com.smart.community.property.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.SoftInputUtils;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityStaffListBinding;
import com.smart.community.property.model.Staff;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class StaffListActivity extends TopbarActivity {
    private ActivityStaffListBinding binding;
    private StaffListViewModel viewModel;

    private int searchType;
    private String workOrderId;

    /**
     * Looked up by id in initSearchFragment. It starts hidden and is shown only while searchText
     * is non-empty.
     */
    private SearchStaffFragment searchFragment;

    /**
     * Uses the same row layout and binding as the fragment's adapter, and the send button is the
     * only child click target.
     */
    private BaseQuickAdapter<Staff, BaseViewHolder> staffAdapter = new BaseQuickAdapter<Staff, BaseViewHolder>(R.layout.recycler_item_work_order_send) {
        @Override
        protected void convert(BaseViewHolder helper, Staff item) {
            convertStaff(helper, item);
        }
        protected void convertStaff(BaseViewHolder holder, Staff staff) {
            ImageView avatar = holder.getView(R.id.avatar);
            Glide.with(holder.itemView)
                    .load(staff.getAvatar())
                    .placeholder(com.smart.community.common.R.drawable.default_image_place_holder)
                    .error(com.smart.community.common.R.drawable.default_image_place_holder)
                    .centerCrop()
                    .into(avatar);
            holder.setText(R.id.name, staff.getName())
                    .setText(R.id.desc, staff.getDepartment() + " " + staff.getPosition())
                    .addOnClickListener(R.id.send_button);
        }
    };

    /**
     * loadArguments here and in SearchStaffFragment both read these extras, so the two key strings
     * must stay in step.
     */
    public static void start(Context context, int searchType, String workOrderId) {
        Intent intent = IntentUtil.createIntent(context, StaffListActivity.class);
        intent.putExtra("extra_type", searchType);
        intent.putExtra("extra_work_order_id", workOrderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_staff_list, null, false);
        setContentView(binding.getRoot());
        viewModel = getViewModel(this, StaffListViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The arguments must be loaded before the request below. initSearchFragment must run
        // before initSearch and observeViewModel, because their callbacks use searchFragment.
        loadArguments();
        setupTopbar();
        initRefresh();
        initRecyclerView();
        initSearchFragment();
        initSearch();
        observeViewModel();
        if (NetworkUtil.isNetworkAvailable()) {
            // Type 2 maps to 34 and any other value to 35, the same as in the fragment.
            int type = 2 == searchType ? 34 : 35;
            viewModel.requestStuffs(type);
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
            // Offline, the empty layout is shown in place of a blank list.
            staffAdapter.setEmptyView(R.layout.empty_view_stuff_list, binding.staffRecyclerView);
        }
    }

    private void loadArguments() {
        searchType = getIntent().getIntExtra("extra_type", 0);
        workOrderId = getIntent().getStringExtra("extra_work_order_id");
    }

    private void setupTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("\u6d3e\u5355");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * Online, showStaffs or handleError stops the refresh indicator later; offline, it is stopped
     * here at once.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable()) {
            int type = 2 == searchType ? 34 : 35;
            viewModel.requestStuffs(type);
        } else {
            binding.refreshLayout.finishRefresh();
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
            staffAdapter.setEmptyView(R.layout.empty_view_stuff_list, binding.staffRecyclerView);
        }
    }

    private void initRecyclerView() {
        binding.staffRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.staffRecyclerView.setHasFixedSize(true);
        binding.staffRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(com.smart.community.common.R.color.divider_color)
                .sizeResId(com.smart.community.common.R.dimen.px1)
                .marginResId(com.smart.community.common.R.dimen.px20)
                .showLastDivider()
                .build());
        staffAdapter.bindToRecyclerView(binding.staffRecyclerView);
        // Child clicks come only from the send button that the adapter registers.
        staffAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            sendWorkOrder(adapter, view, position);
        });
    }

    private void sendWorkOrder(BaseQuickAdapter adapter, View view, int position) {
        if (NetworkUtil.isNetworkAvailable()) {
            // Same flow as in the fragment: only success is handled here, and it opens
            // WorkOrderMainActivity with the search type.
            Staff staff = staffAdapter.getItem(position);
            viewModel.send(workOrderId, staff.getId(), new SimpleCallback(viewModel) {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.showMessage(getApplicationContext(), "\u5df2\u6d3e\u5355\uff0c\u8bf7\u7559\u610f\u5904\u7406\u8fdb\u5ea6");
                    WorkOrderMainActivity.start(StaffListActivity.this, searchType);
                }
            });
        } else {
            ToastUtils.showMessage(getApplicationContext(), com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    private void initSearch() {
        // Any editor action triggers a search, whatever its actionId or event.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // The fragment copies this text into its own ViewModel and ignores empty text. Returning
        // true consumes the action.
        searchFragment.performSearch(viewModel.getSearchText().getValue());
        SoftInputUtils.hideKeyboard(v);
        return true;
    }

    private void observeViewModel() {
        // Only this activity's ViewModel is observed here; search results arrive through the
        // fragment's ViewModel.
        viewModel.getDatas().observe(this, this::showStaffs);
        viewModel.getSearchText().observe(this, this::toggleSearchFragment);
        viewModel.getError().observe(this, this::handleError);
    }

    private void showStaffs(List list) {
        // The empty view is set after the data, so an empty or null list shows the empty layout
        // and a non-empty list hides it.
        binding.refreshLayout.finishRefresh();
        staffAdapter.setNewData(list);
        staffAdapter.setEmptyView(R.layout.empty_view_stuff_list, binding.staffRecyclerView);
    }

    /** 根据搜索框状态切换搜索内容fragment
     */
    private void toggleSearchFragment(String searchText) {
        // Each branch checks the current hidden state, so a transaction is committed only when
        // visibility must change. For example, typing a second character while results show does
        // nothing.
        if (!TextUtils.isEmpty(searchText) && searchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(searchFragment).commit();
        } else if (TextUtils.isEmpty(searchText) && !searchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        }
    }

    private void handleError(BaseViewModel.Error error) {
        // Closes any loading dialog, stops refresh and sets the empty view before showing the
        // message, so every failure leaves the list idle.
        DialogUtil.dismissDialog();
        binding.refreshLayout.finishRefresh();
        staffAdapter.setEmptyView(R.layout.empty_view_stuff_list, binding.staffRecyclerView);
        // Unlike the fragment, this handler does not check error codes; it shows only the message,
        // or the generic string when the message is empty.
        if (!TextUtils.isEmpty(error.getErrMsg())){
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }

    @Override
    public void showOfflineDialog() {
        // Acts like the back key, so an open search is closed first, and only otherwise does the
        // activity go back.
        onBackPressed();
    }

    private void initSearchFragment() {
        // The cast expects the layout's search_staff_fragment to be a SearchStaffFragment. It is
        // hidden at once so the plain list shows first.
        searchFragment = (SearchStaffFragment) getSupportFragmentManager().findFragmentById(R.id.search_staff_fragment);
        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        // Keyboard visibility drives the mask and the cancel button.
        SoftInputUtils.setOnKeyboardShownListener(this, (shown) -> onKeyboardShown(shown));
    }

    private void onKeyboardShown(boolean shown) {
        if (shown) {//软键盘弹出时显示蒙版和取消按钮
            viewModel.getShowCancelButton().setValue(true);
            viewModel.getShowMask().setValue(true);
        } else if (searchFragment.isHidden()) {//不在搜索结果页时键盘收起则隐藏蒙版
            hideSearch();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key leaves the activity only when both flags are false and the fragment is
        // hidden. Both flags start as false in the ViewModel.
        if (!viewModel.getShowMask().getValue() && !viewModel.getShowCancelButton().getValue()
                && searchFragment.isHidden()) {
            super.onBackPressed();
        } else {//开启蒙版或显示搜索结果时点击返回只关闭搜索
            hideSearch();
        }
    }

    /**
     * 点击蒙版隐藏搜索
     */
    public void onMaskClicked(View v) {
        // The mask and the cancel button both end in hideSearch.
        hideSearch();
    }

    /**
     * 隐藏搜索页面
     */
    public void onCancelButtonClicked(View v) {
        hideSearch();
    }

    /** 隐藏搜索
     */
    private void hideSearch() {
        // Always clears the mask and cancel flags. The search text is cleared and the fragment
        // hidden only while results are showing.
        viewModel.getShowMask().setValue(false);
        viewModel.getShowCancelButton().setValue(false);
        if (!searchFragment.isHidden()) {
            // Clearing the text notifies toggleSearchFragment, and a later editor action would
            // pass empty text, which the fragment ignores.
            viewModel.getSearchText().setValue("");
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        }
        // The keyboard is hidden even when the fragment was already hidden.
        SoftInputUtils.hideKeyboard(binding.getRoot());
    }
}
