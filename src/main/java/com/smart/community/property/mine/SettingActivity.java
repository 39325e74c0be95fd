/*
 * Runs the settings screen: it shows how much cache the app holds, clears that cache, opens the
 * password and update screens, and logs the user out. Each time the screen resumes, a background
 * task sums the cache size and writes it to the bound text view on the main thread. The same
 * happens again after a clear. Clearing runs on its own background task, which deletes files and
 * then empties Glide's memory cache. Logging out waits for a confirmation dialog, then clears the
 * account and push tags before starting the main screen.
 */
package com.smart.community.property.mine;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.pritania.android.architecture.utils.FileUtil;
import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.community.property.R;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivitySettingBinding;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.profile.AccountRepository;
import com.smart.community.property.profile.AvatarImageHelper;

import java.io.File;

public class SettingActivity extends TopbarActivity {
    private ActivitySettingBinding binding;
    private SettingViewModel viewModel;
    /**
     * Built when the activity object is constructed, with this activity passed in, and used only
     * on logout.
     */
    private AccountRepository accountManager = new AccountRepository(this);
    /**
     * Holds the most recently started size task; each start replaces the reference without
     * cancelling the earlier task.
     */
    private CacheSizeTask cacheSizeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and then set as the content view, so the binding root fills the
        // whole content area.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_setting, null, false);
        setContentView(binding.getRoot());

        initTopbar();
        viewModel = getViewModel(this, SettingViewModel.class);
        binding.setViewModel(viewModel);
        // Setting the lifecycle owner lets LiveData bound in the layout update with this
        // activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("设置");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume, so the figure is recalculated whenever the user comes back to
        // this screen.
        cacheSizeTask = new CacheSizeTask();
        cacheSizeTask.execute();
    }

    @Override
    public void showOfflineDialog() {
        // When told the session is offline, this screen closes itself rather than showing a
        // dialog.
        onBackPressed();
    }

    /**
     * Chooses the action by the clicked view's id; ids not listed here do nothing.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.re_edit_password:
                navigateTo(ChangePasswordActivity.class);
                break;

            case R.id.re_check_update:
                navigateTo(UpdateActivity.class);
                break;

            case R.id.re_cache:
                // A fresh task is built on every click because an AsyncTask instance can be
                // executed only once.
                new ClearCacheTask().execute();
                break;

            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    private class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // clear internal cache
            FileUtil.deleteFile(getCacheDir());

            // clear external cache
            AvatarImageHelper.deleteHeadImages(getApplicationContext());
            // Only the file named Community.apk is removed from the external cache directory, next
            // to the avatar images removed by the helper.
            FileUtil.deleteFile(getExternalCacheDir().getAbsolutePath(), "Community.apk");

            // clear glide cache
            FileUtil.deleteFile(Glide.getPhotoCacheDir(SettingActivity.this));

            // clear files cache
            FileUtil.deleteFile(getFilesDir().getAbsolutePath() + "/img");
            // These two folders under the files directory are deleted here but are not part of the
            // total computed by getCacheSize.
            FileUtil.deleteFile(getFilesDir().getAbsolutePath() + "/compressed_img");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // cleared
            Glide.get(getApplicationContext()).clearMemory();
            // The size is recomputed so the label shows what remains after the clear.
            cacheSizeTask = new CacheSizeTask();
            cacheSizeTask.execute();
            ToastUtils.showMessage(SettingActivity.this, "清除成功");
        }
    }

    /**
     * Adds the lengths of the top-level entries in Glide's photo cache, without descending into
     * subfolders, plus three fixed files in the avatar cache path, then formats the total. For
     * example, Glide files of 1,000 and 2,000 bytes and a 500-byte take_head_img.jpg give a length
     * of 3,500 before formatting.
     */
    private String getCacheSize() {
        // get glide cache size
        File glide = Glide.getPhotoCacheDir(getApplicationContext());
        long length = 0;
        // If the directory is null, missing or not a directory, this part adds nothing and the
        // length stays 0.
        if (glide != null && glide.exists() && glide.isDirectory()) {
            File[] children = glide.listFiles();
            // listFiles returns null on an I/O error, so the null check skips the loop in that
            // case.
            if (children != null) {
                for (File child : children) {
                    if (child != null && child.exists()) {
                        length += child.length();
                    }
                }
            }
        }

        // get external cache size
        String externalCacheDir = AvatarImageHelper.getCachePath(getApplicationContext());
        File takeHeadImg = new File(externalCacheDir, "take_head_img.jpg");
        File cropHeadImg = new File(externalCacheDir, "crop_head_img.jpg");
        File apk = new File(externalCacheDir, "Community.apk");

        if (takeHeadImg.exists()) {
            length += takeHeadImg.length();
        }

        if (cropHeadImg.exists()) {
            length += cropHeadImg.length();
        }

        if (apk.exists()) {
            length += apk.length();
        }

        return FileUtil.formatFileSize(length);
    }

    private void showLogoutDialog() {
        String title = "退出登录";
        String message = "确认退出当前账号？";
        String positive = "确定";
        String negative = "取消";

        // The negative button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(positive, this::onLogoutConfirmed).setNegativeButton(negative, null).show();
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // Logout order: the account is cleared first, then the JPush tags with sequence 0, then
        // MainActivity is started with the intent built by IntentUtil.
        accountManager.logout();
        JPushInterface.cleanTags(this, 0);
        startActivity(IntentUtil.createClearTopIntent(this, MainActivity.class));
    }

    private class CacheSizeTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // Runs on a worker thread because it reads the file system.
            return getCacheSize();
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, which makes it safe to set the text view
            // here.
            binding.cacheText.setText(s);
        }
    }
}
