/*
 * Shows a four-page intro pager that the back key cannot leave. A listener on the indicator shows
 * the close button on the last page and hides it on the others. Tapping the button turns the
 * splash flag off. It then opens the main screen if an account is logged in, or else the
 * code-login screen with the latest saved account's phone. Finally it finishes the activity, so
 * back does not return to the intro.
 */
package com.smart.community.property.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.viewpagerindicator.CirclePageIndicator;
import com.pritania.community.property.R;
import com.smart.community.common.utils.SplashUtil;
import com.smart.community.property.BaseActivity;
import com.smart.community.property.database.Account;
import com.smart.community.property.login.LoginVerCodeActivity;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.profile.AccountRepository;

/**
 * <b> 应用引导页界面 </b>
 */
public class SplashActivity extends BaseActivity {

    private Button closeButton;
    private AccountRepository accountHelper;

    public SplashActivity() {
        // Built in the constructor, before onCreate, with this activity as the argument.
        accountHelper = new AccountRepository(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // initCloseButton runs first, so closeButton is set before any page-change callback reads
        // it.
        initCloseButton();
        initViewPager();
    }

    @Override
    public void onBackPressed() {
        /* 禁止返回键 */
        return;
    }

    private void initCloseButton() {
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(view -> onCloseClick(view));
    }

    private void onCloseClick(View view) {
        // The flag is turned off before navigating, whichever screen follows.
        SplashUtil.turnOffSplashFlag();
        if (accountHelper.isLoggedIn()) {
            startActivity(IntentUtil.createIntent(this, MainActivity.class));
        } else {
            Account account = accountHelper.findLatestAccount();
            // With no saved account, an empty string is passed as the phone.
            startActivity(LoginVerCodeActivity.newIntent(this,
                    account != null ? account.getPhone() : ""));
        }
        finish();
    }

    private void initViewPager() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        SplashPagerAdapter pagerAdapter = new SplashPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // With four pages, only position 3 shows the button; moving back to positions 0 to
                // 2 hides it again.
                if (pos == pagerAdapter.getCount() - 1) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private class SplashPagerAdapter extends FragmentPagerAdapter {

        public SplashPagerAdapter(FragmentManager fm) {
            // Only the visible page's fragment is resumed; the other fragments are held at most at
            // STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int pos) {
            // Every position gets a new, argument-free fragment, so all pages show the same
            // layout.
            return SplashFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
