/*
 * Shows one work order's detail screen. It reads the order id and the list context (send flag,
 * type, status) from the launching intent and pushes them into WorkOrderDetailViewModel. It then
 * requests the detail and reacts through LiveData observers. Each network action (initial load,
 * accept, close) opens a blocking loading dialog, which showWorkOrder or handleError dismisses
 * when a work order or an error is next emitted. Accept and close go through dialogs first; the
 * view model reloads the detail on success, so the same observers refresh the screen. Two
 * four-column grids show the order's content and resolution pictures.
 */
package com.smart.community.property.workorder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityWorkOrderDetailBinding;
import com.smart.community.property.imgpreview.ImagePreviewActivity;
import com.smart.community.property.model.WorkOrder;

import java.util.List;

public class WorkOrderDetailActivity extends TopbarActivity {

    private static final String EXTRA_IS_SEND = "extra_is_send";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_STATUS = "extra_status";
    private static final String EXTRA_ID = "extra_id";

    private ActivityWorkOrderDetailBinding binding;
    private WorkOrderDetailViewModel viewModel;
    private boolean isSend;
    private int type;
    private String orderId;
    private int status;
    private AlertDialog refuseDialog;

    /**
     * Packs the four values into extras that loadArguments reads back with the same keys. If a key
     * is renamed on one side only, the screen falls back to the defaults false, 0, 0 and a null
     * id.
     */
    public static void start(Context context, boolean isSend, int type, int status, String orderId) {
        Intent intent = IntentUtil.createIntent(context, WorkOrderDetailActivity.class);
        intent.putExtra(EXTRA_IS_SEND, isSend);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_work_order_detail, null, false);
        setContentView(binding.getRoot());
        viewModel = getViewModel(this, WorkOrderDetailViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Order matters here. loadArguments writes into the view model, so it must follow
        // getViewModel. The detail request must come after it because fillDetail unboxes isSend.
        loadArguments();
        setupTopbar();
        setupRecyclerViews();
        observeData();
        // Without a network no request is made and no loading dialog is shown, so the screen keeps
        // its bound defaults.
        if (NetworkUtil.isNetworkAvailable()) {
            DialogUtil.showLoadingDialog(this, "正在加载...");
            viewModel.requestWorkOrderDetail(orderId);
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    private void loadArguments() {
        // Missing extras read as false, 0, 0 and null. The first three are also copied into the
        // view model so layout bindings and fillDetail can read them.
        isSend = getIntent().getBooleanExtra(EXTRA_IS_SEND, false);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        status = getIntent().getIntExtra(EXTRA_STATUS, 0);
        orderId = getIntent().getStringExtra(EXTRA_ID);
        viewModel.getIsSend().setValue(isSend);
        viewModel.getType().setValue(type);
        viewModel.getStatus().setValue(status);
    }

    private void setupTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("详情");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    private void setupRecyclerViews() {
        ImageAdapter detailAdapter = new ImageAdapter();
        // Each grid has its own adapter and click handler, so a tap opens the picture from the
        // matching list.
        binding.detailRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        binding.detailRecycler.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(this::onContentImageClicked);

        ImageAdapter recordAdapter = new ImageAdapter();
        binding.recordRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recordRecycler.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this::onResolveImageClicked);
    }

    private void onContentImageClicked(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the same list that updateContentImages handed to the adapter, so it
        // matches the tapped cell.
        ImagePreviewActivity.start(this, viewModel.getContentImages().getValue().get(position));
    }

    private void onResolveImageClicked(BaseQuickAdapter adapter, View view, int position) {
        ImagePreviewActivity.start(this, viewModel.getResolveImages().getValue().get(position));
    }

    private void observeData() {
        viewModel.getWorkOrder().observe(this, this::showWorkOrder);
        viewModel.getContentImages().observe(this, this::updateContentImages);
        viewModel.getResolveImages().observe(this, this::updateResolveImages);
        viewModel.getError().observe(this, this::handleError);
    }

    private void showWorkOrder(WorkOrder order) {
        // Closes the loading dialog opened by onCreate, acceptOrder or onCloseReasonSubmitted,
        // since each of those paths ends with a fresh work order. A status outside 0 to 3 leaves
        // the label text and background as they were.
        DialogUtil.dismissDialog();
        // 待处理0，处理中1，已处理2，已关闭3
        switch (order.getStatus()) {
            case 0:
                binding.titleText.setText("待处理");
                binding.titleText.setBackgroundResource(R.drawable.label_pending_bg);
                break;
            case 1:
                binding.titleText.setText("处理中");
                binding.titleText.setBackgroundResource(R.drawable.label_resolving_bg);
                break;
            case 2:
                binding.titleText.setText("已处理");
                binding.titleText.setBackgroundResource(R.drawable.label_resolved_bg);
                break;
            case 3:
                binding.titleText.setText("已关闭");
                binding.titleText.setBackgroundResource(R.drawable.label_closed_bg);
                break;
        }
    }

    /**
     * Replaces the grid's content as a whole. An order without images arrives as an empty list,
     * which clears the grid.
     */
    private void updateContentImages(List images) {
        ((BaseQuickAdapter) binding.detailRecycler.getAdapter()).setNewData(images);
    }

    private void updateResolveImages(List images) {
        ((BaseQuickAdapter) binding.recordRecycler.getAdapter()).setNewData(images);
    }

    /**
     * Also closes the loading dialog, so a failed load, accept or close does not leave it on
     * screen. An empty or null message falls back to the generic network or server text.
     */
    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(error.getErrMsg())) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }

    @Override
    public void showOfflineDialog() {
        // When the session goes offline, this screen is simply left instead of showing a dialog
        // here.
        onBackPressed();
    }

    public void onSendClicked(View view) {
        StaffListActivity.start(this, type, orderId);
    }

    public void onAcceptClicked(View view) {
        // Type 1 selects the first wording in the question and any other type selects the second.
        // Only the positive button continues to acceptOrder; the negative one just closes the
        // dialog.
        new AlertDialog.Builder(this).setMessage("是否确定接收该" + (type == 1 ? "报修" : "投诉") + "工单？").setPositiveButton("是", this::onAcceptConfirmed)
                .setNegativeButton("否", null).show();
    }

    private void onAcceptConfirmed(DialogInterface dialogInterface, int which) {
        acceptOrder();
    }

    /**
     * Closing goes through showCloseReasonDialog, which asks for a reason. The close request is sent
     * only once a non-empty reason is submitted.
     */
    public void onCloseClicked(View view) {
        showCloseReasonDialog();
    }

    public void onResoveClicked(View view) {
        // Passes the currently loaded WorkOrder. Before the detail has arrived this value is still
        // null.
        ResolveWorkOrderActivity.start(this, viewModel.getWorkOrder().getValue(), type);
    }

    private void acceptOrder() {
        // Uses the same network check as onCreate. If it fails, no loading dialog is shown and the
        // view model is not called.
        if (NetworkUtil.isNetworkAvailable()) {
            DialogUtil.showLoadingDialog(this, "正在接单...");
            viewModel.accept(orderId);
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    public void showCloseReasonDialog() {
        // The dialog is kept in refuseDialog because the input view exists only inside it, and
        // onCloseReasonSubmitted looks the input up there. setCancelable(false) blocks the back
        // key and setCanceledOnTouchOutside(false) blocks outside taps, so only the two buttons
        // close it.
        refuseDialog = new AlertDialog.Builder(this).setTitle("拒绝原因").setView(R.layout.dialog_identify_refuse)
                .setPositiveButton("提交", this::onCloseReasonSubmitted)
                .setNegativeButton("取消", null).setCancelable(false).show();
        refuseDialog.setCanceledOnTouchOutside(false);
    }

    private void onCloseReasonSubmitted(DialogInterface dialogInterface, int which) {
        // An empty reason only shows a hint toast and returns, so no close request is sent.
        String reason = ((EditText) refuseDialog.findViewById(R.id.input_view)).getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showMessage(WorkOrderDetailActivity.this, "请输入拒绝原因");
            return;
        }
        DialogUtil.showLoadingDialog(WorkOrderDetailActivity.this, "正在提交...");
        viewModel.close(orderId, reason);
    }

    /**
     * Binds each image URL string to one grid cell and reads no state of the enclosing activity.
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.recycler_item_workorder_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            loadImage(helper, item);
        }

        protected void loadImage(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.image);
            // Glide is bound to the item view. The same placeholder drawable shows while loading
            // and when a load fails, and centerCrop fills the cell by cropping the overflow.
            Glide.with(helper.itemView)
                    .load(item)
                    .placeholder(com.smart.community.common.R.drawable.default_image_place_holder)
                    .error(com.smart.community.common.R.drawable.default_image_place_holder)
                    .centerCrop()
                    .into(imageView);
        }
    }
}
