/*
 * First step of password recovery, working on a LoginViewModel whose fields, including the phone,
 * are bound to the layout. "Get code" shows a loading dialog and asks the view model for an SMS
 * code; a change of the key LiveData closes that dialog. "Next" verifies the phone. On success the
 * returned token goes to OkHttpClientUtil, then ForgotPassStep2Activity starts with the phone and
 * this screen finishes. Errors from either request close the dialog and show a toast.
 */
package com.smart.community.property.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.common.utils.OkHttpClientUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityForgotPassStep1Binding;
import com.smart.community.property.model.Login;

public class ForgotPassStep1Activity extends TopbarActivity {
    private ActivityForgotPassStep1Binding binding;
    private LoginViewModel viewModel;

    public static void start(Context context) {
        Intent intent = IntentUtil.createIntent(context, ForgotPassStep1Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_forgot_pass_step1, null, false);
        setContentView(binding.getRoot());

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initTopbar();
        observeViewModel();
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("忘记密码");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    private void observeViewModel() {
        // Static method reference: the key's value is not used, and its arrival only ends the
        // loading dialog.
        viewModel.getKey().observe(this, ForgotPassStep1Activity::onKeyReceived);
        viewModel.getError().observe(this, this::handleError);
    }

    private static void onKeyReceived(String key) {
        DialogUtil.dismissDialog();
    }

    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();

        // Shows the server's message when there is one, otherwise a generic network-or-server
        // string.
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }

    @Override
    public void showOfflineDialog() {
        // Going offline closes this step instead of showing a dialog.
        onBackPressed();
    }

    public void onNextClicked(View view) {
        // The network is checked before the loading dialog is shown, so no dialog is left open
        // when offline.
        if (NetworkUtil.isNetworkAvailable()) {
            DialogUtil.showLoadingDialog(this, "正在验证...");
            // SimpleCallback is used raw, so onSuccess receives an Object and casts it to Login.
            viewModel.verifyPhone(new SimpleCallback(viewModel) {
                @Override
                public void onSuccess(Object data) {
                    handleVerifySuccess((Login) data);
                }

                public void handleVerifySuccess(Login login) {
                    DialogUtil.dismissDialog();
                    // The token is handed to OkHttpClientUtil here because step 2 gets only the
                    // phone number through its intent, not the token.
                    OkHttpClientUtil.setToken(login.getToken());

                    // The phone must be passed explicitly. ViewModelProviders.of scopes
                    // LoginViewModel to each activity, so step 2 gets its own, empty instance.
                    ForgotPassStep2Activity.start(ForgotPassStep1Activity.this, viewModel.getPhone().getValue());
                    // Finishing removes step 1 from the back stack, so back from step 2 does not
                    // return here.
                    ForgotPassStep1Activity.this.finish();
                }
            });
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    public void onGetVerCodeClicked(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            DialogUtil.showLoadingDialog(this, "正在获取短信验证码...");
            viewModel.requestVerCode();
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }
}
