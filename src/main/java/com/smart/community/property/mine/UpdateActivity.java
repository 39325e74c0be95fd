/*
 * Compares the installed app version with the latest one the server reports, and downloads the new
 * APK on request. onCreate shows a loading dialog, asks the view model for update info, and
 * observes its update and error LiveData; both observers close the dialog. The update button is
 * enabled only when the server's version code is higher than the installed one. A tap asks for
 * storage write permission. If it is granted, the view model downloads the APK and reports
 * progress through a listener whose callbacks switch to the UI thread before touching any view.
 */
package com.smart.community.property.mine;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityUpdateBinding;
import com.smart.community.property.listener.ActionListener;
import com.smart.community.property.model.UpdateBean;
import com.smart.community.property.profile.FileDownloader;
import com.tbruyelle.rxpermissions.RxPermissions;

public class UpdateActivity extends TopbarActivity {
    private ActivityUpdateBinding binding;
    private UpdateViewModel viewModel;
    /**
     * Holds the last non-null bean from the observer; downloadApk reads apkUrl from it.
     */
    private UpdateBean updateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_update, null, false);
        setContentView(binding.getRoot());

        initTopbar();
        viewModel = getViewModel(this, UpdateViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        DialogUtil.showLoadingDialog(this, "正在加载...");
        // The fetch starts before the observers are attached, but LiveData hands its latest value
        // to an observer added later, so a quick reply is still shown.
        viewModel.getUpdate();
        viewModel.getUpdateData().observe(this, this::showUpdateInfo);
        viewModel.getError().observe(this, this::handleError);
    }

    private void showUpdateInfo(UpdateBean bean) {
        DialogUtil.dismissDialog();
        // A null bean only closes the loading dialog, leaving the views as laid out and updateBean
        // unchanged.
        if (bean == null) {
            return;
        }

        updateBean = bean;
        binding.appVersionText.setText("当前版本号" + FileDownloader.getVersionName(this));
        // Integer version codes decide the button state: installed 12 against server 13 enables
        // it, while 13 against 13 disables it.
        if (FileDownloader.getVersionCode(this) < updateBean.versionCode) {
            binding.netVersionText.setText("最新版本号:" + updateBean.versionName);
            binding.updateButton.setEnabled(true);
            binding.updateButton.setBackgroundResource(R.drawable.selector_button);
        } else {
            binding.netVersionText.setText("当前已是最新版本");
            binding.updateButton.setEnabled(false);
            binding.updateButton.setBackgroundResource(R.drawable.shape_button_press);
        }

        // Empty update notes fall back to the same up-to-date text shown in the version line.
        if (TextUtils.isEmpty(updateBean.updateInfo)) {
            binding.updateContentText.setText("当前已是最新版本");
        } else {
            binding.updateContentText.setText(updateBean.updateInfo);
        }
    }

    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();
        // The server's message is shown when there is one; otherwise a generic network or server
        // error string from resources is used.
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(UpdateActivity.this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, getResources().getString(com.smart.community.common.R.string.toast_network_or_server_error));
        }
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("检查更新");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    @Override
    public void showOfflineDialog() {
        onBackPressed();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update:
                // RxPermissions emits true only when the permission is granted, and that result is
                // passed to onPermissionResult.
                RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::onPermissionResult);
                break;
        }
    }

    private void onPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            downloadApk();
        } else {
            ToastUtils.showMessage(this, "请打开文件存储权限");
        }
    }

    private void downloadApk() {
        // The listener is called from OkHttp's background thread, so each method posts its view
        // changes through runOnUiThread.
        viewModel.download(updateBean.apkUrl, new ActionListener() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button is disabled while downloading so another tap cannot start a
                        // second download.
                        binding.updateButton.setEnabled(false);
                        binding.updateButton.setBackgroundResource(R.drawable.shape_button_press);
                        binding.updateButton.setText("开始下载");
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.updateButton.setEnabled(false);
                        binding.updateButton.setBackgroundResource(R.drawable.shape_button_press);
                        // Progress arrives as a whole percentage from 0 to 100, and only when the
                        // response states its content length.
                        binding.updateButton.setText("下载进度:" + progress + "%");
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage(UpdateActivity.this, "下载完成");
                        binding.updateButton.setEnabled(true);
                        binding.updateButton.setBackgroundResource(R.drawable.selector_button);
                        binding.updateButton.setText("立即更新");
                        // The button is reset before installing; which file gets installed is
                        // decided inside FileDownloader.installApk.
                        FileDownloader.installApk(UpdateActivity.this);
                    }
                });
            }

            @Override
            public void onFail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage(UpdateActivity.this, "下载失败");
                        // After a failure the button is enabled again so the user can retry.
                        binding.updateButton.setEnabled(true);
                        binding.updateButton.setBackgroundResource(R.drawable.selector_button);
                        binding.updateButton.setText("立即更新");
                    }
                });
            }
        });
    }
}
