/*
 * Password login screen. onCreate shows the title bar, binds a LoginViewModel, prefills the phone
 * from the intent and at once requests a graphic code, which arrives Base64-encoded and is decoded
 * into an image view. On success, login saves the phone and token in AccountRepository and opens
 * MainActivity with a clear-top intent. Any error writes a message into the view model's error
 * text and, unless the graphic-code request itself failed, fetches a new graphic code. Buttons
 * lead to SMS-code login and to password recovery.
 */
package com.smart.community.property.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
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
import com.smart.community.property.databinding.ActivityLoginPassBinding;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.model.GraphCode;
import com.smart.community.property.model.Login;
import com.smart.community.property.profile.AccountRepository;

public class LoginPassActivity extends TopbarActivity {
    private ActivityLoginPassBinding binding;
    private LoginViewModel viewModel;

    /**
     * Stores the phone and token after a successful login.
     */
    private AccountRepository userStore = new AccountRepository(this);

    public static Intent newIntent(Context context, String phone) {
        // Clear-top intent carrying the phone; ForgotPassStep2Activity uses it after a password
        // change.
        Intent intent = IntentUtil.createClearTopIntent(context, LoginPassActivity.class);
        intent.putExtra("extra_phone", phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_login_pass, null, false);
        setContentView(binding.getRoot());

        initTopbar();

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        loadPhone();
        observeViewModel();

        // Runs on every onCreate, so a configuration change also fetches a new graphic code.
        viewModel.requestGraphCode();
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("登录");
    }

    private void loadPhone() {
        Intent intent  = getIntent();
        String phone = intent.getStringExtra("extra_phone");

        // A missing extra sets the phone to null.
        viewModel.getPhone().setValue(phone);
    }

    @Override
    public void finish() {
        super.finish();

        // The default close animation is applied only when other activities sit below this one in
        // the task.
        if (!isTaskRoot()) {
            applyDefaultCloseAnimation();
        }
    }

    // Back sends the whole task to the background; the login screen is only closed if that fails
    @Override
    public void onBackPressed() {
        if (!moveTaskToBack(true)) {
            super.onBackPressed();
        }
    }

    private void observeViewModel() {
        viewModel.getGraphCode().observe(this, this::showGraphCode);
        viewModel.getLogin().observe(this, this::onLoginSuccess);
        viewModel.getError().observe(this, this::handleError);
    }

    private void showGraphCode(GraphCode graphCode) {
        DialogUtil.dismissDialog();

        // If the decoded bytes are not a valid image, decodeByteArray returns null and the image
        // view is cleared.
        byte[] bytes = Base64.decode(graphCode.getValidCodeImage(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        binding.graphCode.setImageBitmap(bitmap);
    }

    private void onLoginSuccess(Login login) {
        DialogUtil.dismissDialog();

        // The phone is read at success time, so the saved value is whatever is in the field when
        // the login result arrives.
        userStore.saveLogin(viewModel.getPhone().getValue(), login.getToken());
        startActivity(IntentUtil.createClearTopIntent(this, MainActivity.class));
        finish();
    }

    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();

        if (error.getErrMsg() != null) {
            viewModel.getErrorMessage().setValue(error.getErrMsg());
        } else {
            viewModel.getErrorMessage().setValue(getResources().getString(com.smart.community.common.R.string.toast_network_or_server_error));
        }

        // A failed graphic-code request is not retried here, which avoids a loop of repeated
        // failing requests. Any other failure, such as a rejected login, loads a new graphic code
        // for the next try.
        if (!"graph_code".equals(error.getReqTag())) {
            viewModel.requestGraphCode();
        }
    }

    public void onLoginButtonClicked(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            DialogUtil.showLoadingDialog(this, "正在验证登录信息...");
            viewModel.loginPass();
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still showing when the screen is destroyed, so it does
        // not outlive the activity.
        DialogUtil.dismissDialog();
    }

    public void onOpenLoginVerCode(View view) {
        startActivity(LoginVerCodeActivity.newIntent(this, viewModel.getPhone().getValue()));
        // The current phone is passed to SMS-code login, and this screen closes, so back from
        // there does not return here.
        finish();
    }

    public void onRefreshGraphCode(View view) {
        viewModel.requestGraphCode();
    }

    public void onForgotPassClicked(View view) {
        // This screen is not finished, so backing out of recovery returns here.
        ForgotPassStep1Activity.start(this);
    }
}
