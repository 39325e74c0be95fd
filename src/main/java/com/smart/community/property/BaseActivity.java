/*
 * Base activity adding navigation helpers, a slide-out close animation and shared handling of
 * view-model errors. getViewModel records the view model it returns, and the next onResume
 * subscribes once to its error stream; errors are acted on only while the activity is resumed. A
 * 401 code logs out, returns to MainActivity and shows a toast, while a 403 shows a non-cancelable
 * offline dialog whose button performs the same logout and navigation.
 */
package com.smart.community.property;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.R;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.profile.AccountRepository;

public class BaseActivity extends AppCompatActivity {

    public void navigateTo(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    protected static final void applyCloseAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.no_anim, R.anim.activity_slide_out_bottom);
    }

    protected final void applyDefaultCloseAnimation() {
        applyCloseAnimation(this);
    }

    /**
     * Errors are observed from the first onResume after this call; once subscribed, later calls
     * change the stored view model but add no observer.
     */
    protected <T extends BaseViewModel> T getViewModel(FragmentActivity activity,
                                                       Class<T> modelClass) {
        // The view model is scoped to the passed activity, which need not be this one.
        T t = ViewModelProviders.of(activity).get(modelClass);
        viewModel = t;
        return t;
    }

    private BaseViewModel viewModel;

    private boolean resumed;
    private boolean errorObserved;

    private AlertDialog offlineDialog;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The errorObserved flag keeps later resumes from adding a second observer, which would
        // run handleError twice for each error.
        if (viewModel != null && !errorObserved) {
            viewModel.getError().observe(this, this::handleError);
            errorObserved = true;
        }
    }

    private void handleError(BaseViewModel.Error error) {
        // With this activity as owner, errors can still arrive while it is started but paused; the
        // resumed flag drops those.
        if (resumed) {
            if ("401".equals(error.getCode())) {
                new AccountRepository(this).logout();
                startActivity(IntentUtil.createClearTopIntent(this, MainActivity.class));
                ToastUtils.showMessage(this, "登录过期，请重新登录");
            } else if("403".equals(error.getCode())) {
                showOfflineDialog();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    protected void showOfflineDialog() {
        // Several 403 errors arriving together reuse the showing dialog instead of stacking new
        // ones.
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }
        offlineDialog = new AlertDialog.Builder(this)
                .setTitle("下线通知")
                .setMessage("您的账号已在其他设备登录")
                .setCancelable(false)
                .setPositiveButton("我知道了", (dialog, which) -> {
                    new AccountRepository(this).logout();
                    startActivity(IntentUtil.createClearTopIntent(this, MainActivity.class));
                }).show();
        offlineDialog.setCanceledOnTouchOutside(false);
    }
}
