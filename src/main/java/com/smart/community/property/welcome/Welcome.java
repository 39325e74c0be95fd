/*
 * Launch screen that runs itself as the delayed Runnable, and the back key is ignored. After one
 * second it opens the main screen when an account is logged in. Otherwise it opens code login with
 * the latest saved account's phone.
 */
package com.smart.community.property.welcome;

import android.os.Bundle;
import android.os.Handler;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.community.property.R;
import com.smart.community.property.BaseActivity;
import com.smart.community.property.database.Account;
import com.smart.community.property.login.LoginVerCodeActivity;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.profile.AccountRepository;

/**
 * <b> 启动页 </b>
 */
public class Welcome extends BaseActivity implements Runnable{

    private AccountRepository accountHelper;
    private final Handler handler = new Handler();

    public Welcome() {
        accountHelper = new AccountRepository(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The no-argument Handler posts to the main thread's looper, and run() picks the next
        // screen after one second, unless this screen is destroyed first.
        handler.postDelayed(this, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending run stops it from starting another screen after this one is gone.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (accountHelper.isLoggedIn()) {
            startActivity(IntentUtil.createIntent(this, MainActivity.class));
        } else {
            Account account = accountHelper.findLatestAccount();
            // An empty phone string is passed when no account was saved.
            startActivity(LoginVerCodeActivity.newIntent(this,
                    account != null ? account.getPhone() : ""));
        }
        // Finishing keeps the back key from returning to the launch screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        /* 禁止返回键 */
        return;
    }
}
