/*
 * Lists the person items for one residence (type 0) or one parking space (any other type),
 * identified by the id passed to start. The list loads in onCreate, on pull-to-refresh and when
 * the local broadcast ACTION_REFRESH_IDENTIFICATION_LIST arrives. Each load calls the matching
 * view-model request. Results come back through the view model's datas and error LiveData into
 * showList and handleError, which end the refresh and set the empty view. Tapping a row opens the
 * resident or parking-space detail screen with the same type, the row's id and desc.
 */
package com.smart.community.property.identification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smart.community.property.App;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityIdentificationListBinding;
import com.smart.community.property.model.IdentificationPersonItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class IdentificationListActivity extends TopbarActivity {

    private ActivityIdentificationListBinding binding;
    private IdentificationListViewModel viewModel;
    /**
     * Read from extra_type, defaulting to 0. Zero selects the resident requests and the resident
     * detail screen; any other value selects parking space. The parking-space number is bound only
     * when the type is exactly 1.
     */
    private int type;
    /**
     * Passed to the view model as the residence id or the parking-space id, depending on type.
     */
    private String targetId;
    /**
     * Shown after the community name in the header and forwarded unchanged to the detail screens.
     */
    private String desc;

    /**
     * Built when the activity is created, before onCreate. It reads type only at bind time, so it
     * sees the value set by readExtras.
     */
    private BaseQuickAdapter<IdentificationPersonItem, BaseViewHolder> adapter = new BaseQuickAdapter<IdentificationPersonItem, BaseViewHolder>(R.layout.recycler_item_identification_list) {

        @Override
        protected void convert(BaseViewHolder helper, IdentificationPersonItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, IdentificationPersonItem item) {
            ImageView avatar = helper.getView(R.id.avatar);
            Glide.with(helper.itemView).load(item.getAvatar()).placeholder(com.smart.community.common.R.drawable.default_image_place_holder).error(com.smart.community.common.R.drawable.default_image_place_holder).centerCrop().into(avatar);
            // The last 5 characters of the date are dropped. A 19-character value keeps its first
            // 14. A date shorter than 5 characters gives a negative end index, and substring
            // throws.
            helper.setText(R.id.name, item.getName()).setText(R.id.date, item.getDate().substring(0, item.getDate().length() - 5));
            if (1 == type) {
                helper.setText(R.id.parking_space_number, item.getParkingSpaceNo());
            }
        }
    };
    /**
     * When online, it runs the same request as onRefresh. When offline, it only shows a toast and
     * leaves the current list and refresh state alone.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.isNetworkAvailable()) {
                if (type == 0) {
                    viewModel.requestResidentIdentificationPersonItems(targetId);
                } else {
                    viewModel.requestParkingSpaceIdentificationPersonItems(targetId);
                }
            } else {
                ToastUtils.showMessage(getApplicationContext(), com.smart.community.common.R.string.toast_network_not_available);
            }
        }
    };

    /**
     * The three extra keys must match the ones readExtras reads back.
     */
    public static void start(Context context, int type, String targetId, String desc) {
        Intent intent = IntentUtil.createClearTopIntent(context, IdentificationListActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_id", targetId);
        intent.putExtra("extra_desc", desc);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_identification_list, null, false);
        setContentView(binding.getRoot());
        viewModel = getViewModel(this, IdentificationListViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Must run before initTopbar, whose title depends on type, and before any request, which
        // needs targetId.
        readExtras();
        initTopbar();
        initRefresh();
        initRecycler();
        observeData();
        // Registered here and unregistered in onDestroy. IdentificationMainFragment listens for
        // the same action, so one broadcast reloads both screens.
        IntentFilter intentFilter = new IntentFilter("com.smart.community.ACTION_REFRESH_IDENTIFICATION_LIST");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);

        // Header is App.communityName, a space, then desc. A missing desc shows as the text "null".
        viewModel.getCommunityName().setValue(App.communityName + " " + desc);
        // When offline at start, no request is made. The empty view is shown at once, so the list
        // never appears blank without explanation.
        if (NetworkUtil.isNetworkAvailable()) {
            if (type == 0) {
                viewModel.requestResidentIdentificationPersonItems(targetId);
            } else {
                viewModel.requestParkingSpaceIdentificationPersonItems(targetId);
            }
        } else {
            adapter.setEmptyView(R.layout.empty_view_identification_list, binding.recyclerView);
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    private void readExtras() {
        type = getIntent().getIntExtra("extra_type", 0);
        targetId = getIntent().getStringExtra("extra_id");
        desc = getIntent().getStringExtra("extra_desc");

    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle(type == 0 ? "居民认证" : "车位认证");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
        setDividerVisible(true);
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * When online, the spinner keeps running until showList or handleError calls finishRefresh.
     * When offline, it stops here straight away.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable()) {
            if (type == 0) {
                viewModel.requestResidentIdentificationPersonItems(targetId);
            } else {
                viewModel.requestParkingSpaceIdentificationPersonItems(targetId);
            }
        } else {
            refreshLayout.finishRefresh();
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
            adapter.setEmptyView(R.layout.empty_view_identification_list, binding.recyclerView);
        }
    }

    private void initRecycler() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(com.smart.community.common.R.color.divider_color).sizeResId(com.smart.community.common.R.dimen.px1).marginResId(com.smart.community.common.R.dimen.px20).showLastDivider().build());
        adapter.bindToRecyclerView(binding.recyclerView);
        // The listener's adapter argument is not used. onItemClick reads from this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IdentificationPersonItem item = this.adapter.getItem(position);
        if (type == 0) {
            // Type 0 opens the resident detail screen and any other type opens the parking-space
            // one. Type, item id and desc are forwarded.
            ResidentIdentificationActivity.start(this, type, item.getId(), desc);
        } else {
            ParkingSpaceIdentificationActivity.start(this, type, item.getId(), desc);
        }
    }

    private void observeData() {
        // Observed with the activity as owner, so updates arrive only while it is at least
        // started.
        viewModel.getDatas().observe(this, list -> showList(list));
        viewModel.getError().observe(this, error -> handleError(error));
    }

    private void showList(List list) {
        binding.refreshLayout.finishRefresh();
        // setNewData replaces the whole list. The empty view is set afterwards, so an empty result
        // shows the placeholder.
        adapter.setNewData(list);
        adapter.setEmptyView(R.layout.empty_view_identification_list, binding.recyclerView);
    }

    private void handleError(BaseViewModel.Error error) {
        binding.refreshLayout.finishRefresh();
        adapter.setEmptyView(R.layout.empty_view_identification_list, binding.recyclerView);
        // Uses the server's message when there is one, and falls back to a generic
        // network-or-server text when errMsg is null.
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }

    @Override
    public void showOfflineDialog() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }
}
