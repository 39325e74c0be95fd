/*
 * An abstract activity that pairs a data-binding layout with a ViewModel of a type given by the
 * subclass. onCreate restores the HTTP token from the newest logged-in Realm account when none is
 * set, and registers a connectivity receiver. Then, if there is a layout, it creates the binding
 * and ViewModel, calls bindViewModel, initViews and observeError in that order, and finally calls
 * handleIntent. ViewModel errors go to handleError: a 401 logs out and returns to MainActivity, a
 * 403 shows one offline dialog, and any other error shows a toast. Subclasses can override the
 * network callbacks, which fire only when connectivity changes.
 */
package com.smart.community.property;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.R;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.common.utils.OkHttpClientUtil;
import com.smart.community.property.database.Account;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.profile.AccountRepository;

import retrofit2.Call;

import io.realm.Realm;
import io.realm.Sort;

public abstract class BaseActivity2<T extends ViewDataBinding, U extends BaseViewModel> extends AppCompatActivity {
    private T binding;
    private U viewModel;
    /**
     * Starts true, so the sticky broadcast received on registration calls onNetworkDisconnected
     * only if the device is really offline.
     */
    private boolean networkAvailable = true;

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable();

            // A callback runs only when the state changes; repeated broadcasts with the same state
            // are ignored.
            if (networkAvailable != isNetworkAvailable) {
                networkAvailable = isNetworkAvailable;

                if (networkAvailable) {
                    onNetworkConnected();
                } else {
                    onNetworkDisconnected();
                }
            }
        }
    };

    protected void observeError() {
        if (getViewModel() != null) {
            getViewModel().getError().observe(this, error -> handleError(error));
        }
    }

    private void handleError(BaseViewModel.Error error) {
        // Any DialogUtil dialog is dismissed first so that it does not stay above the error shown
        // next.
        DialogUtil.dismissDialog();
        String code = error.getCode();

        // Codes are compared as strings, so a null code falls through to the message branches.
        if ("401".equals(code)) {
            (new AccountRepository(this)).logout();
            startActivity(IntentUtil.createClearTopIntent(this, MainActivity.class));
            ToastUtils.showMessage(this, "登录过期，请重新登录");
        } else if ("403".equals(code)) {
            showOfflineDialog(error.getErrMsg());
        } else if (!TextUtils.isEmpty(error.getErrMsg())) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            Call<?> call = error.getCall();
            String msg = getResources().getString(R.string.toast_network_or_server_error);
            // Each link of the call chain is checked for null before the request URL is added to
            // the generic error toast.
            if (call != null && call.request() != null && call.request().url() != null) {
                String url = call.request().url().toString();
                msg += " url=" + url;
            }
            ToastUtils.showMessage(this, msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is only read when no token is in memory. The newest logged-in account by
        // timestamp supplies it, and its token is copied out before the Realm instance is closed.
        if (TextUtils.isEmpty(OkHttpClientUtil.getToken())) {
            final Realm realm = Realm.getDefaultInstance();
            final Account account = realm
                    .where(Account.class)
                    .equalTo("login", true)
                    .sort("timestamp", Sort.DESCENDING)
                    .findFirst();
            if (account != null) {
                OkHttpClientUtil.setToken(account.getToken());
            }
            realm.close();
        }
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // A layout id of 0 skips binding entirely: binding and viewModel stay null, and initViews
        // and observeError are not called.
        if (getLayoutId() != 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
            if (getViewModelClass() != null) {
                // ViewModelProviders gives back the same ViewModel instance across configuration
                // changes of this activity.
                viewModel = ViewModelProviders.of(this).get(getViewModelClass());
                bindViewModel(binding,viewModel);
            }
            // A lifecycle owner lets LiveData used in the layout update the views.
            binding.setLifecycleOwner(this);
            initViews();
            observeError();
        }

        handleIntent(getIntent());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // For this overload, an intent that no activity can handle is dropped, avoiding an
        // ActivityNotFoundException.
        if (canHandleIntent(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    protected boolean canHandleIntent(Intent intent) {
        PackageManager packageManager = getPackageManager();
        return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void handleIntent(Intent intent) {
    }

    protected abstract void bindViewModel(T binding,U viewModel);

    protected abstract Class<U> getViewModelClass();

    protected T getBinding() {
        return binding;
    }

    protected U getViewModel() {
        return viewModel;
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; the offline dialog is dismissed as well so that
        // its window is not left open after the activity is destroyed.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void onNetworkConnected() {
    }

    protected void onNetworkDisconnected() {
    }

    private AlertDialog dialog;

    private void showOfflineDialog(String msg) {
        // While the dialog is showing, further 403 errors do not open another one.
        if ((dialog != null) && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setTitle("下线通知")
                .setMessage(msg == null ? "您的账号已在其他设备登录" : msg)
                .setCancelable(false)
                .setPositiveButton("我知道了", (di, i) -> onOfflineDialogConfirm(di, i))
                .show();
        // Together with setCancelable(false), only the confirm button can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void onOfflineDialogConfirm(DialogInterface di, int i) {
        (new AccountRepository(this)).logout();
        startActivity(IntentUtil.createClearTopIntent(this, MainActivity.class));
    }
}
