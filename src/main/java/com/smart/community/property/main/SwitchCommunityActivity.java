/*
 * Lists the communities from SwitchCommunityViewModel, with pull-to-refresh, and switches the
 * default community when a row is tapped. A successful switch stores the new id and name in App,
 * sends a local refresh broadcast, and reloads the list so the highlight moves. Failures reported
 * through the view model's error LiveData close the dialog and loading indicators and show a
 * toast. Each request is gated on a network check first.
 */
package com.smart.community.property.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.App;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivitySwitchCommunityBinding;
import com.smart.community.property.model.Community;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Lists the communities and makes the tapped one the default. The selected row is the one whose id
 * equals App.communityId.
 */
public class SwitchCommunityActivity extends TopbarActivity {
    private SwitchCommunityViewModel viewModel;
    private ActivitySwitchCommunityBinding binding;

    /**
     * Created at field initialization and attached to the RecyclerView in setupRecyclerView.
     */
    private BaseQuickAdapter<Community, BaseViewHolder> communityAdapter = new BaseQuickAdapter<Community, BaseViewHolder>(R.layout.recycler_item_switch_community) {
        @Override
        protected void convert(BaseViewHolder holder, Community item) {
            // The highlight follows App.communityId, not the tap. A row shows as selected only after
            // a switch succeeds and the list reloads.
            boolean isSelectedItem = App.communityId != null && App.communityId.equals(item.getId());
            holder.setText(R.id.community_name, item.getName());
            // Both states are set explicitly on every bind because row views are recycled, and a
            // reused row would otherwise keep the previous item's look.
            holder.itemView.setBackgroundResource(isSelectedItem ? R.drawable.switch_room_item_selected : R.drawable.switch_room_item_normal);
            ImageView checkMark = holder.getView(R.id.check_mark);
            checkMark.setImageResource(isSelectedItem ? R.drawable.ic_checkbox_checked : R.drawable.checkbox_unchecked);
            // The null branch clears any tint a recycled row kept from being selected.
            checkMark.setImageTintList(isSelectedItem ? ColorStateList.valueOf(0xFF4A91E8) : null);
        }
    };

    public static void start(Context context) {
        Intent intent = IntentUtil.createIntent(context, SwitchCommunityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_switch_community, null, false);

        setContentView(binding.getRoot());

        viewModel = getViewModel(this, SwitchCommunityViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initTopbar();
        setupRefresh();
        setupRecyclerView();
        observeData();

        // Offline, only a toast is shown and the list stays empty until a pull-to-refresh
        // succeeds.
        if (NetworkUtil.isNetworkAvailable()) {
            // Cleared in showCommunities or handleError.
            setLoadingVisible(true);
            viewModel.requestCommunities();
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
        setTopbarTitle("切换小区");
    }

    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable()) {
            viewModel.requestCommunities();
        } else {
            // Offline, no response will reach showCommunities or handleError, so
            // refreshLayout.finishRefresh() is called here instead.
            binding.refreshLayout.finishRefresh();
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that adapter changes do not alter the RecyclerView's own size.
        binding.recyclerView.setHasFixedSize(true);
        // A transparent divider of this size only adds spacing between rows.
        binding.recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .sizeResId(com.smart.community.common.R.dimen.px20)
                        .colorResId(R.color.transparent)
                        .build());
        binding.recyclerView.setAdapter(communityAdapter);

        communityAdapter.setOnItemClickListener(this::onCommunityClick);
    }

    private void onCommunityClick(BaseQuickAdapter adapter, View view, int position) {
        if (NetworkUtil.isNetworkAvailable()) {
            // Closed in onSuccess, and handleError also dismisses it.
            DialogUtil.showLoadingDialog(this, "正在切换...");

            // Taken before the asynchronous call, so onSuccess uses the tapped community even if
            // the list is reloaded meanwhile.
            Community community = communityAdapter.getItem(position);
            viewModel.changeDefaultCommunity(community, new SimpleCallback(viewModel) {
                @Override
                public void onSuccess(Object result) {
                    DialogUtil.dismissDialog();
                    // 切换小区成功, 发送刷新主页的广播
                    App.communityId = community.getId(); // 设置成全局变量
                    App.communityName = community.getName();

                    // LocalBroadcastManager delivers only within this process, to receivers
                    // registered for this exact action string.
                    Intent intent = new Intent("com.smart.community.ACTION_REFRESH_MAIN_PAGE");
                    LocalBroadcastManager.getInstance(SwitchCommunityActivity.this)
                            .sendBroadcast(intent);

                    // Reloading re-binds each row, so convert reads the new App.communityId and
                    // moves the highlight.
                    viewModel.requestCommunities();
                }
            });
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    @Override
    public void showOfflineDialog() {
        onBackPressed();
    }

    private void observeData() {
        // Tied to the activity lifecycle; results arriving while stopped are delivered when it
        // becomes active again.
        viewModel.getCommunities().observe(this, this::showCommunities);
        viewModel.getError().observe(this, this::handleError);
    }

    private void showCommunities(List<Community> communities) {
        setLoadingVisible(false);
        // Both indicators are cleared because either the first load or a pull-to-refresh may have
        // started the request.
        binding.refreshLayout.finishRefresh();

        // Replaces the whole list instead of merging.
        communityAdapter.setNewData(communities);
    }

    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();
        setLoadingVisible(false);
        binding.refreshLayout.finishRefresh();

        // The server's message is preferred, and the generic network-or-server text is used when
        // it is null.
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }
}
