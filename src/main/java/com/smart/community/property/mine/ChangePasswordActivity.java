/*
 * Password change screen. onViewClick validates the old and new password fields in a fixed order.
 * Only when every check passes does it hand both trimmed strings to ChangePasswordViewModel, which
 * sends the request and navigates on success. Errors reported by the view model are shown as a
 * toast after any dialog is dismissed. Going offline leaves the screen through onBackPressed
 * instead of showing a dialog.
 */
package com.smart.community.property.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.utils.Util;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.profile.AccountRepository;
import com.smart.community.property.databinding.ActivityChangePasswordBinding;

/**
 * @details 描述:修改密码
 */

public class ChangePasswordActivity extends TopbarActivity {

    private ActivityChangePasswordBinding binding;
    private ChangePasswordViewModel viewModel;
    private AccountRepository delegate = new AccountRepository(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_change_password, null, false);
        setContentView(binding.getRoot());

        initTopbar();

        viewModel = getViewModel(this, ChangePasswordViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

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


    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("修改密码");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    @Override
    public void showOfflineDialog() {
        onBackPressed();
    }

    /**
     * Checks stop at the first failure and show a toast: old password present, new password
     * present, length 6 to 15, then Util.isPassword. For example, "abc12" (5 characters) is
     * rejected by the length check before the character-mix check runs.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            String newPwd = binding.etNewPassword.getText().toString().trim();
            if (TextUtils.isEmpty(binding.etOldPassword.getText().toString().trim())) {
                ToastUtils.showMessage(this, "请输入旧密码");
                return;
            }

            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.showMessage(this, "请输入新密码");
                return;
            }

            // Length is measured on the trimmed text, so leading or trailing spaces do not count.
            // 15 characters pass; 16 fail.
            if (newPwd.length() < 6 || newPwd.length() > 15) {
                ToastUtils.showMessage(this, "密码应为6-15位");
                return;
            }

            if (!Util.isPassword(newPwd)) {
                ToastUtils.showMessage(this, "密码应为数字、字母或特殊符号2种及以上组合");
                return;
            }

            // The old password is read and trimmed again here rather than kept from the first
            // check, so both values passed on are trimmed.
            viewModel.changePassword(this, binding.etOldPassword.getText().toString().trim(), newPwd);
        }
    }
}
