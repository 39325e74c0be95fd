/*
 * Lets the user sign in with a phone number and an SMS verification code. The phone arrives as an
 * intent extra and is written into the LoginViewModel, whose LiveData the layout binds to. The
 * send-code and login buttons check the network, show a loading dialog, and call requestVerCode or
 * loginVerCode. Results come back through the observed key, login and error LiveData, and each
 * handler closes that dialog. A successful login saves the phone and token and replaces this
 * screen with the main screen.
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
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityLoginVerCodeBinding;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.model.Login;
import com.smart.community.property.profile.AccountRepository;

public class LoginVerCodeActivity extends TopbarActivity {

    private static final String EXTRA_PHONE = "extra_phone";

    private LoginViewModel viewModel;
    private ActivityLoginVerCodeBinding binding;
    /**
     * Built with this activity when the field is initialised, which is before onCreate runs. Only
     * onLoginSuccess uses it, to save the session.
     */
    private AccountRepository sessionManager = new AccountRepository(this);

    /**
     * Builds a clear-top intent that carries the phone number. fillPhone reads it back under
     * EXTRA_PHONE.
     */
    public static Intent newIntent(Context context, String phone) {
        Intent intent = IntentUtil.createClearTopIntent(context, LoginVerCodeActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content before the ViewModel is attached. Setting the
        // lifecycle owner lets bound LiveData update the views.
        binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_login_ver_code, null, false);
        setContentView(binding.getRoot());

        initTopbar();

        viewModel = ViewModelProviders.of(LoginVerCodeActivity.this).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // fillPhone must run after viewModel is assigned above, because it writes into the
        // ViewModel's phone LiveData.
        fillPhone();
        observeData();
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("登录");
    }

    private void fillPhone() {
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        viewModel.getPhone().setValue(phone);
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation is applied only when other activities remain below this one in the
        // task.
        if (!isTaskRoot()) {
            applyDefaultCloseAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // With nonRoot true, moveTaskToBack sends the whole task to the background. Only if that
        // fails does the activity finish normally, and only then is the resend countdown
        // cancelled.
        if (!moveTaskToBack(true)) {
            super.onBackPressed();
            viewModel.stopCountDown();
        }
    }

    private void observeData() {
        viewModel.getKey().observe(this, this::onKeyReceived);
        viewModel.getLogin().observe(this, this::onLoginSuccess);
        viewModel.getError().observe(this, this::handleError);
    }

    /**
     * A key arriving means the code was sent, so the loading dialog closes and any earlier error
     * text is cleared. The key stays in the ViewModel for loginVerCode to use.
     */
    private void onKeyReceived(String key) {
        DialogUtil.dismissDialog();
        viewModel.getErrorMessage().setValue("");
    }

    private void onLoginSuccess(Login login) {
        DialogUtil.dismissDialog();
        // The phone is read from the ViewModel, not the intent, so any edit made in the bound
        // field is what gets saved with the token.
        sessionManager.saveLogin(viewModel.getPhone().getValue(), login.getToken());
        // Starts the main screen as clear-top, then finishes so that back does not return to this
        // login step.
        startActivity(IntentUtil.createClearTopIntent(this, MainActivity.class));
        finish();
    }

    private void handleError(BaseViewModel.Error err) {
        DialogUtil.dismissDialog();
        // A server message is shown if there is one. Otherwise the common network-or-server error
        // string goes into the bound error text.
        if (err.getErrMsg() != null) {
            viewModel.getErrorMessage().setValue(err.getErrMsg());
        } else {
            viewModel.getErrorMessage()
                    .setValue(getResources().getString(
                            com.smart.community.common.R.string.toast_network_or_server_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open when the activity is destroyed, for example while a
        // request is pending.
        DialogUtil.dismissDialog();
    }

    public void onGetVerCodeClicked(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            DialogUtil.showLoadingDialog(this, "正在获取短信验证码...");
            viewModel.requestVerCode();
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    public void onLoginButtonClicked(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            DialogUtil.showLoadingDialog(this, "正在验证登录信息...");
            viewModel.loginVerCode();
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    public void onOpenLoginPass(View view) {
        // Carries the current phone to the password-login screen, then finishes this screen so the
        // two do not stack.
        startActivity(LoginPassActivity.newIntent(this, viewModel.getPhone().getValue()));
        finish();
    }
}
