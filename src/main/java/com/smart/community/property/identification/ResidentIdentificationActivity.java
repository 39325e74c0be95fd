/*
 * Shows one resident identification request and lets staff approve or refuse it, following the
 * same flow as ParkingSpaceIdentificationActivity but bound to the resident layout and view model.
 * onCreate binds the layout, reads the extras, sets up the top bar and error handling, then loads
 * the detail only if the network is up. Approval sends state 2 with no remark and refusal sends
 * state 1 with the reason typed in a dialog. A successful submit closes the loading dialog, shows
 * a toast, sends a local refresh broadcast and finishes, while errors close the loading dialog and
 * show a toast.
 */
package com.smart.community.property.identification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityResidentIdentificationBinding;

public class ResidentIdentificationActivity extends TopbarActivity {

    /**
     * Writes the same three extra keys that loadIntentExtras reads back.
     */
    public static void start(Context context, int type, String id, String desc) {
        Intent intent = IntentUtil.createIntent(context, ResidentIdentificationActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_desc", desc);
        context.startActivity(intent);
    }

    private ActivityResidentIdentificationBinding binding;

    private ResidentIdentificationViewModel viewModel;

    private int type;
    private String identificationId;
    private String description;

    /**
     * Shared by showRefuseDialog, the submit handler and onDestroy.
     */
    private AlertDialog refuseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding holds the root view that setContentView installs.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_resident_identification, null, false);
        setContentView(binding.getRoot());

        viewModel = getViewModel(this, ResidentIdentificationViewModel.class);
        binding.setViewModel(viewModel);
        // Lets bound views update whenever the view model's LiveData changes.
        binding.setLifecycleOwner(this);

        loadIntentExtras();
        setupTopbar();
        observeError();
        // Offline, no detail is requested and a toast explains why.
        if (NetworkUtil.isNetworkAvailable()) {
            viewModel.requestIdentificationDetail(identificationId);
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    private void loadIntentExtras() {
        // A missing type falls back to 0, a missing id or desc stays null.
        type = getIntent().getIntExtra("extra_type", 0);
        identificationId = getIntent().getStringExtra("extra_id");
        description = getIntent().getStringExtra("extra_desc");
    }

    private void setupTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("认证详情");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
        setDividerVisible(true);
    }

    private void observeError() {
        // Every error the view model posts goes to handleError while this activity is alive.
        viewModel.getError().observe(this, error -> handleError(error));
    }

    private void handleError(BaseViewModel.Error error) {
        // Closing the loading dialog here covers failed submits as well as a failed detail load.
        DialogUtil.dismissDialog();
        // A null message from the server falls back to the generic error string.
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }

    @Override
    public void showOfflineDialog() {
        // Leaves the screen when the app reports it is offline.
        onBackPressed();
    }

    public void onRefuseClicked(View view) {
        showRefuseDialog();
    }

    /**
     * Starts the approval with a loading dialog that onSuccess or handleError later closes.
     */
    public void onApproveClicked(View view) {
        DialogUtil.showLoadingDialog(this, "正在提交...");
        // A null remark with state 2 is the approval request.
        viewModel.identify(identificationId, null, 2, new SimpleCallback(viewModel) {
            @Override
            public void onSuccess(Object data) {
                DialogUtil.dismissDialog();
                ToastUtils.showMessage(getApplicationContext(), "已通过");
                // Lets a list screen in the same process reload before this one closes.
                Intent intent = new Intent("com.smart.community.ACTION_REFRESH_IDENTIFICATION_LIST");
                LocalBroadcastManager.getInstance(ResidentIdentificationActivity.this).sendBroadcast(intent);
                finish();
            }
        });
    }

    public void showRefuseDialog() {
        // Cannot be closed by the back key or an outside tap, only by its buttons.
        refuseDialog = new AlertDialog.Builder(this)
                .setTitle("拒绝原因")
                .setView(R.layout.dialog_identify_refuse)
                .setPositiveButton("提交", (di,i) -> onRefuseReasonSubmitted(di,i))
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();

        refuseDialog.setCanceledOnTouchOutside(false);
    }

    private void onRefuseReasonSubmitted(DialogInterface di, int i) {
        // The field is looked up in the dialog's own view, so refuseDialog must be the dialog that
        // showRefuseDialog just showed.
        String reason = ((EditText) refuseDialog.findViewById(R.id.input_view)).getText().toString();
        // An empty reason shows a toast and returns without sending anything.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showMessage(this, "请输入拒绝原因");
            return;
        }
        DialogUtil.showLoadingDialog(this, "正在提交...");
        // State 1 with the reason as remark is the refusal request.
        viewModel.identify(identificationId, reason, 1, new SimpleCallback(viewModel) {
            @Override
            public void onSuccess(Object data) {
                DialogUtil.dismissDialog();
                ToastUtils.showMessage(getApplicationContext(), "已拒绝");
                Intent intent = new Intent("com.smart.community.ACTION_REFRESH_IDENTIFICATION_LIST");
                LocalBroadcastManager.getInstance(ResidentIdentificationActivity.this).sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open when the activity is destroyed.
        if (refuseDialog != null && refuseDialog.isShowing()) {
            refuseDialog.dismiss();
        }
    }
}
