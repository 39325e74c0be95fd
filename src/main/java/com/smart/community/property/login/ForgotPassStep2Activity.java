/*
 * Second step of password recovery. The user types the new password twice into fields bound to a
 * LoginViewModel. Submit checks the format and that both entries match before calling modifyPass
 * behind a loading dialog. On success it opens LoginPassActivity with the phone from step 1.
 * Request errors close the dialog and show the server's message or a generic one.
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
import com.pritania.android.architecture.utils.Util;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityForgotPassStep2Binding;

public class ForgotPassStep2Activity extends TopbarActivity {
    private ActivityForgotPassStep2Binding binding;
    /**
     * A new instance scoped to this activity, so values entered in step 1 are not in it.
     */
    private LoginViewModel viewModel;

    /**
     * Comes from step 1's intent; used only to prefill the login screen after a successful change.
     */
    private String phone;

    public static void start(Context context, String phone) {
        Intent intent = IntentUtil.createIntent(context, ForgotPassStep2Activity.class);
        intent.putExtra("extra_phone", phone);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_forgot_pass_step2, null, false);
        setContentView(binding.getRoot());

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        readPhone();
        setupTopbar();

        // Only errors are observed; a successful change arrives through the callback given to
        // modifyPass.
        viewModel.getError().observe(this, this::handleError);
    }

    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();

        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, getResources().getString(com.smart.community.common.R.string.toast_network_or_server_error));
        }
    }

    private void readPhone() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("extra_phone");
    }

    private void setupTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("修改密码");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    @Override
    public void showOfflineDialog() {
        // Going offline closes this step instead of showing a dialog.
        onBackPressed();
    }

    public void onSubmitClicked(View view) {
        String pass = viewModel.getPassword().getValue();
        String passConfirm = viewModel.getPasswordConfirm().getValue();

        // Format is checked first. The message tells the user the password must combine two or
        // more of digits, letters and special symbols.
        if (!Util.isPassword(pass)) {
            ToastUtils.showMessage(this, "密码应为数字、字母或特殊符号2种及以上组合");
            return;
        }

        // Runs only after the format check passes, so a mismatch is reported only for a
        // well-formed password.
        if (!pass.equals(passConfirm)) {
            ToastUtils.showMessage(this, "两次输入密码不一致，请重试");
            return;
        }

        if (NetworkUtil.isNetworkAvailable()) {
            DialogUtil.showLoadingDialog(this, "正在修改密码...");
            // Raw SimpleCallback. The returned data is not used; success alone moves on to login.
            viewModel.modifyPass(new SimpleCallback(viewModel) {
                @Override
                public void onSuccess(Object data) {
                    DialogUtil.dismissDialog();
                    ToastUtils.showMessage(ForgotPassStep2Activity.this, "修改密码成功，请重新登录");
                    // The intent comes from createClearTopIntent and carries the phone, which
                    // LoginPassActivity puts into its view model. This screen does not call finish
                    // itself.
                    Intent intent = LoginPassActivity.newIntent(ForgotPassStep2Activity.this, phone);
                    ForgotPassStep2Activity.this.startActivity(intent);
                }
            });
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }
}
