/*
 * Runs the app's main screen: three pages (community, messages, mine) in a pager that is changed
 * by three tab buttons rather than by swiping. On create, it builds the pager and tab listeners,
 * then looks for a logged-in account. With one, its token goes to OkHttpClientUtil. Without one,
 * the activity clears push tags, opens the login screen and finishes itself. selectTab keeps the
 * checked tab, the pager page and the statusBar.a call in step for each position.
 */
package com.smart.community.property.main;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.jpush.android.api.JPushInterface;

import com.pritania.community.property.R;
import com.github.a.a.e_2;
import com.smart.community.common.utils.OkHttpClientUtil;
import com.smart.community.property.BaseActivity;
import com.smart.community.property.database.Account;
import com.smart.community.property.databinding.ActivityMainBinding;
import com.smart.community.property.login.LoginVerCodeActivity;
import com.smart.community.property.profile.AccountRepository;

public class MainActivity extends BaseActivity {
    /**
     * Built during field initialization, so its constructor runs before onCreate; it is first
     * queried in onCreate.
     */
    private AccountRepository accountManager = new AccountRepository(this);
    private ActivityMainBinding binding;
    private e_2 statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_main, null, false);
        setContentView(binding.getRoot());
        // These arguments match case 0 of selectTab, so the first screen looks the same as when
        // the home tab is chosen.
        statusBar = new e_2(this);
        statusBar.a(com.smart.community.common.R.color.white, true, false);

        // The pager and listeners are set up before the login check, so they exist even on the
        // path that finishes the activity.
        initViewPager();
        initListeners();
        // 主页面都应该在登录后
        Account account = accountManager.findLoggedInAccount();
        // With no logged-in account, the push tags are cleared and the login screen opens
        // prefilled with the phone of the most recent account, if any.
        if (account == null) {
            Account latestAccount = accountManager.findLatestAccount();

            // 退出登录, 清空tags
            // The sequence number only identifies this request in the push SDK's callback.
            JPushInterface.cleanTags(this, 0);

            startActivity(LoginVerCodeActivity.newIntent(this,
                    latestAccount != null ? latestAccount.getPhone() : ""));
            // Finishing removes this screen from the back stack, so leaving the login screen does
            // not return here without an account.
            finish();
        } else {
            OkHttpClientUtil.setToken(account.getToken());
        }
    }

    private void initViewPager() {
        // With paging disabled here, the page changes through selectTab, which also checks the
        // matching tab.
        binding.viewPager.setScrollable(false);
        binding.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
    }

    private void initListeners() {
        binding.tab1.setOnClickListener(this::onHomeClick);
        binding.tab2.setOnClickListener(this::onMessageClick);
        binding.tab3.setOnClickListener(this::onMineClick);
    }

    private void onHomeClick(View v) {
        selectTab(0);
    }

    private void onMessageClick(View v) {
        selectTab(1);
    }

    private void onMineClick(View v) {
        selectTab(2);
    }

    /**
     * Positions other than 0, 1 and 2 fall through the switch and change nothing. Each case checks
     * its tab and jumps without animation. The statusBar.a arguments differ per tab: white/true
     * for 0, white/false for 1, black/true for 2.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0:
                binding.tabGroup.check(R.id.tab1);
                binding.viewPager.setCurrentItem(0, false);
                statusBar.a(com.smart.community.common.R.color.white, true, false);
                break;
            case 1:
                binding.tabGroup.check(R.id.tab2);
                binding.viewPager.setCurrentItem(1, false);
                statusBar.a(com.smart.community.common.R.color.white, false, false);
                break;
            case 2:
                binding.tabGroup.check(R.id.tab3);
                binding.viewPager.setCurrentItem(2, false);
                statusBar.a(com.smart.community.common.R.color.black, true, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With true, the task moves to the background even if this is not its root activity. The
        // default back handling runs only when the move fails.
        if (!moveTaskToBack(true)) {
            super.onBackPressed();
        }
    }

    /**
     * ViewPager适配器
     */
    private class MainPagerAdapter extends FragmentStatePagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            // Under this behavior, only the visible page's fragment reaches the resumed state. The
            // onResume reloads in MessageFragment and MineFragment therefore run when their page
            // is shown.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int i) {
            // Each call creates a new fragment. Position 2 and any other value give MineFragment.
            switch (i) {
                case 0:
                    return CommunityFragment.newInstance();
                case 1:
                    return MessageFragment.newInstance();
                case 2:
                default:
                    return MineFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases handled in getItem and selectTab.
            return 3;
        }
    }
}
