/*
 * Drives the logged-in app through the mine tab and every screen reachable from it, against the
 * test server whose data some tests edit by reflection before the screen that reads it opens. The
 * private helpers build on each other: openMine taps the tab and waits for the profile and the
 * first contacts page, openSettings taps the setting icon on that, and openFromSettings then taps
 * one settings row. Each step hands back the next activity through followIntent. Tests start from
 * logIn, act on view bindings and listeners, and assert on texts, toasts and started intents.
 * passwordLogin checks a password against a fresh password-login screen, independent of the screen
 * that changed it.
 */
package com.smart.community.property.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.community.property.AppTestCase;
import com.smart.community.property.databinding.ActivityAddressBookBinding;
import com.smart.community.property.databinding.ActivityChangePasswordBinding;
import com.smart.community.property.databinding.ActivitySettingBinding;
import com.smart.community.property.databinding.ActivityUpdateBinding;
import com.smart.community.property.databinding.FragmentMineBinding;
import com.smart.community.property.login.LoginPassActivity;
import com.smart.community.property.login.LoginVerCodeActivity;
import com.smart.community.property.login.LoginViewModel;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.main.MineFragment;
import com.smart.community.property.model.UpdateBean;
import com.smart.community.property.profile.AccountRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

public class MineTest extends AppTestCase {

    /** Taps the mine tab and waits for the profile and the first contacts page. */
    private static FragmentMineBinding openMine(MainActivity main) {
        main.findViewById(R.id.tab3).performClick();
        // The MineFragment is added only after the click, so the stream lookup waits for it first;
        // findFirst().get() would throw on an empty result if it ran earlier.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));
        FragmentMineBinding binding = field(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get(), "binding");
        // Both the name and the list are filled by requests, so waiting on both means every caller
        // starts with the profile drawn and at least one contact loaded.
        waitUntil(() -> binding.nameText.length() > 0 && binding.listView.getCount() > 0);
        return binding;
    }

    /** Mine tab -> setting icon -> the settings screen. */
    private static SettingActivity openSettings(MainActivity main) {
        openMine(main).settingIcon.performClick();
        return followIntent(main);
    }

    /** Opens the settings screen, taps its row {@code rowId} and returns the screen that opens. */
    private static <T extends Activity> T openFromSettings(MainActivity main, int rowId) {
        SettingActivity setting = openSettings(main);
        setting.findViewById(rowId).performClick();
        return followIntent(setting);
    }

    /** Waits until the profile header shows the loaded avatar instead of the placeholder. */
    private static void waitForAvatar(FragmentMineBinding mine) {
        // The placeholder's intrinsic width is the baseline, and the wait ends once the image view
        // holds a drawable of another width; an avatar exactly as wide as the placeholder would
        // never end the wait.
        int placeholder = ContextCompat.getDrawable(mine.getRoot().getContext(), R.drawable.img_default_face).getIntrinsicWidth();
        waitUntil(() -> mine.avatarImage.getDrawable().getIntrinsicWidth() != placeholder);
    }

    private static void waitForToast(String text) {
        // equals is called on the expected text, so while no toast has been shown the null latest
        // text just keeps the wait going.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileHeaderShowsOwnInfo() {
        FragmentMineBinding mine = openMine(logIn("13800000001"));

        assertEquals("李明", mine.nameText.getText().toString());
        assertEquals("13800000001", mine.phoneText.getText().toString());
        assertEquals("安居物业服务有限公司    客服部    客服主管", mine.descriptionText.getText().toString());
        waitForAvatar(mine);
    }

    @Test
    public void addressBookPagesByTen() throws Exception {
        // Ten staff, ids x0 to x9 in project p1, go straight into the server's staff list before
        // the tab opens, so the very first request already sees them.
        List<Object> staff = field(field(server, "data"), "staff");
        for (int i = 0; i < 10; i++) {
            staff.add(new Gson().fromJson("{id:'x" + i + "',name:'员工" + i + "',projects:['p1']}", Class.forName("backend.Seed$Staff")));
        }
        FragmentMineBinding mine = openMine(logIn("13800000001"));
        // A page holds ten, so the first load stops at 10 even though more staff exist.
        assertEquals(10, mine.listView.getCount());

        // The load-more and refresh listeners are read out of the refresh layout and called
        // directly, which runs the screen's handlers without a drag gesture.
        OnLoadMoreListener loadMore = field(mine.refreshLayout, "mLoadMoreListener");
        loadMore.onLoadMore(mine.refreshLayout);
        // The second page appends 5 more for 15 rows, and index 14, the last row, must be the last
        // entry added above.
        waitUntil(() -> mine.listView.getCount() == 15);
        assertEquals("员工9", ((TextView) mine.listView.getAdapter().getView(14, null, mine.listView).findViewById(R.id.tv_name)).getText().toString());

        OnRefreshListener refresh = field(mine.refreshLayout, "mRefreshListener");
        refresh.onRefresh(mine.refreshLayout);
        // Refresh reloads page one and replaces the rows, so the count drops from 15 back to 10
        // instead of growing.
        waitUntil(() -> mine.listView.getCount() == 10);
    }

    @Test
    public void failedRefreshEndsTheSpinner() {
        FragmentMineBinding mine = openMine(logIn("13800000001"));
        server.stop();
        pullDown(mine.refreshLayout);
        // mRefreshing is read right after the pull, before any response, to show the spinner
        // started; the wait after it shows the failed request ended it.
        assertTrue(field(mine.refreshLayout, "mRefreshing"));
        waitUntil(() -> !(Boolean) field(mine.refreshLayout, "mRefreshing"));
        // A translation of 0 means the list slid back from its pulled-down offset.
        assertEquals(0f, mine.listView.getTranslationY(), 0f);
    }

    @Test
    public void contactCardDialsOnlyWithData() {
        MainActivity main = logIn("13800000001");
        ListView list = openMine(main).listView;
        // Position 1 is the second contact; getView builds a row for it to pass as the clicked
        // view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AddressBookActivity card = followIntent(main);
        ActivityAddressBookBinding binding = field(card, "binding");
        waitUntil(() -> binding.tvName.length() > 0);

        assertEquals("王强", binding.tvName.getText().toString());
        assertEquals("工程部", binding.tvDept.getText().toString());
        ((View) binding.tvPhone.getParent()).performClick();
        // The phone row's parent takes the tap and starts ACTION_DIAL with a tel: URI, which opens
        // the dialer with the number rather than placing the call.
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000002"), dial.getData());

        // Without an id nothing is asked (no loading dialog), and with no phone there is no dial.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Built with no intent extras, so this card has no contact id and no phone.
        AddressBookActivity blank = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        assertSame(loading, ShadowDialog.getLatestDialog());
        ActivityAddressBookBinding blankBinding = field(blank, "binding");
        ((View) blankBinding.tvPhone.getParent()).performClick();
        assertNull(shadowOf(blank).getNextStartedActivity());
    }

    @Test
    public void settingsShowAndClearCache() throws Exception {
        MainActivity main = logIn("13800000001");
        FragmentMineBinding mine = openMine(main);
        waitForAvatar(mine);
        // Clearing first drops what the screens cached, so only the files written below count.
        SettingActivity first = openSettings(main);
        ActivitySettingBinding firstBinding = field(first, "binding");
        first.findViewById(R.id.re_cache).performClick();
        waitForToast("清除成功");
        // The size text is recomputed after the clear, and 0B is what an empty cache shows.
        waitUntil(() -> "0B".equals(firstBinding.cacheText.getText().toString()));
        // The files go into Glide's photo cache dir and the external cache dir, the places this
        // test expects the size and the clear to cover.
        File glideFile = new File(Glide.getPhotoCacheDir(main), "cached");
        Files.write(glideFile.toPath(), new byte[5120]);
        File head = new File(main.getExternalCacheDir(), "take_head_img.jpg");
        Files.write(head.toPath(), new byte[1536]);
        File apk = new File(main.getExternalCacheDir(), "Community.apk");
        Files.write(apk.toPath(), new byte[3072]);
        // The top bar's back arrow leaves the screen.
        ((ViewGroup) first.findViewById(R.id.topbar)).getChildAt(0).performClick();
        // isFinishing turns true as soon as the back arrow calls finish, before the activity is
        // destroyed.
        assertTrue(first.isFinishing());

        // A new settings screen measures the cache when it opens, so the files written while the
        // first one was up are counted.
        SettingActivity setting = openSettings(main);
        ActivitySettingBinding binding = field(setting, "binding");
        waitUntil(() -> binding.cacheText.length() > 0);
        // 5120 + 1536 + 3072 = 9728 bytes, and 9728 / 1024 = 9.5, shown with two decimals as
        // 9.50KB.
        assertEquals("9.50KB", binding.cacheText.getText().toString());

        setting.findViewById(R.id.re_cache).performClick();
        waitForToast("清除成功");
        waitUntil(() -> "0B".equals(binding.cacheText.getText().toString()));
        // The clear removes the Glide file and both external cache files, the downloaded apk
        // included.
        assertFalse(glideFile.exists());
        assertFalse(head.exists());
        assertFalse(apk.exists());
    }

    @Test
    public void logOutReturnsToSmsLogin() {
        MainActivity main = logIn("13800000001");
        // The push tags are written after login; waiting for them first makes their absence later
        // the work of the logout, not of a write that never happened.
        waitUntil(() -> main.getSharedPreferences("jpush", 0).contains("tags"));
        SettingActivity setting = openSettings(main);
        setting.findViewById(R.id.tv_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("确认退出当前账号？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertFalse(main.getSharedPreferences("jpush", 0).contains("tags"));

        // The system stops a screen that finishes in onCreate there: it is created only.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(setting).getNextStartedActivity()).create().get();
        assertTrue(again.isFinishing());
        LoginVerCodeActivity login = followIntent(again);
        // A new AccountRepository reads the stored login state, which the logout cleared.
        assertFalse(new AccountRepository(login).isLoggedIn());
        // The SMS login screen comes up filled with the phone number that just logged out.
        assertTrue(visibleTexts(login.getWindow().getDecorView()).contains("13800000001"));
    }

    /** Logs in on the password screen; returns the error shown, or null when it opened main. */
    private String passwordLogin(String phone, String password) {
        // newIntent carries the phone in, so only the password and the captcha need filling.
        LoginPassActivity pass = Robolectric.buildActivity(LoginPassActivity.class,
                LoginPassActivity.newIntent(RuntimeEnvironment.getApplication(), phone)).setup().get();
        LoginViewModel model = field(pass, "viewModel");
        // The captcha image arrives by request; reading server.lastCaptcha() only after it is set
        // makes the typed code the one issued to this screen.
        waitUntil(() -> model.getGraphCode().getValue() != null);
        model.getPassword().setValue(password);
        model.getGraphCodeString().setValue(server.lastCaptcha());
        pass.onLoginButtonClicked(null);
        // Success finishes the screen and sets no error, failure sets errorMessage; waiting on
        // either ends in both cases, and the returned value tells them apart.
        waitUntil(() -> pass.isFinishing() || model.getErrorMessage().getValue() != null);
        return model.getErrorMessage().getValue();
    }

    @Test
    public void changedPasswordLogsIn() {
        ChangePasswordActivity change = openFromSettings(logIn("13800000001"), R.id.re_edit_password);
        ActivityChangePasswordBinding binding = field(change, "binding");
        // abc12345 is the account's password before the change, as the first passwordLogin check
        // below shows it being refused only afterwards.
        binding.etOldPassword.setText("abc12345");
        binding.etNewPassword.setText("new12345");
        binding.tvSure.performClick();
        waitForToast("修改成功");
        // A successful change starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // The old password is now refused with the server's error text, and the new one logs in
        // with no error.
        assertEquals("账号或密码错误", passwordLogin("13800000001", "abc12345"));
        assertNull(passwordLogin("13800000001", "new12345"));
    }

    @Test
    public void changePasswordChecks() {
        ChangePasswordActivity change = openFromSettings(logIn("13800000001"), R.id.re_edit_password);
        ActivityChangePasswordBinding binding = field(change, "binding");
        // Each row is old password, new password and expected toast: empty old, a single space as
        // new (counted as empty), 5 characters against the 6 to 15 range, and 8 characters of one
        // kind only.
        String[][] cases = {
                {"", "new12345", "请输入旧密码"},
                {"abc12345", " ", "请输入新密码"},
                {"abc12345", "ab123", "密码应为6-15位"},
                {"abc12345", "12345678", "密码应为数字、字母或特殊符号2种及以上组合"},
        };
        for (String[] c : cases) {
            binding.etOldPassword.setText(c[0]);
            binding.etNewPassword.setText(c[1]);
            binding.tvSure.performClick();
            // The toast is read without waiting, so each of these rules is checked on the device
            // before any request.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Passing every local rule sends the request; a wrong old password comes back as a toast
        // and the screen opens nothing.
        binding.etOldPassword.setText("wrong123");
        binding.etNewPassword.setText("new12345");
        binding.tvSure.performClick();
        waitForToast("旧密码错误");
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    @Test
    public void updateDownloadsAndInstallsNewerVersion() throws Exception {
        UpdateActivity update = openFromSettings(logIn("13800000001"), R.id.re_check_update);
        ActivityUpdateBinding binding = field(update, "binding");
        // The server's version arrives by request; once netVersionText is set the versions have
        // been compared.
        waitUntil(() -> binding.netVersionText.length() > 0);
        assertEquals("当前版本号1.0", binding.appVersionText.getText().toString());
        assertEquals("最新版本号:1.1", binding.netVersionText.getText().toString());
        // The server's 1.1 is newer than the installed 1.0, so the button is enabled.
        assertTrue(binding.updateButton.isEnabled());

        // Storage permission is granted before the click so the tap goes straight to the download
        // without a permission request.
        shadowOf(update.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        binding.updateButton.performClick();
        waitForToast("下载完成");
        Intent install = shadowOf(update).getNextStartedActivity();
        // The install intent carries the apk MIME type and a content URI rather than a file URI.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        byte[] served;
        // The expected bytes come from the same apkUrl the screen used, so the check compares
        // against exactly what the server served.
        try (InputStream in = new URL(((UpdateBean) field(update, "updateBean")).apkUrl).openStream()) {
            served = in.readAllBytes();
        }
        File apk = new File(Environment.getExternalStorageDirectory(), "SmartCommunity/smart_community.apk");
        // Byte equality shows the whole package was written to the saved file.
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));

        // The package is gone from the server: the download fails and the saved one stays.
        setField(field(field(server, "data"), "version"), "apk", "gone.apk");
        binding.updateButton.performClick();
        waitForToast("下载失败");
        // The first download's bytes are unchanged, so a failed download neither overwrites nor
        // deletes the saved file.
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void updateDisabledWhenUpToDate() {
        Object version = field(field(server, "data"), "version");
        // The server's versionCode is changed before the screen opens, so its first check already
        // sees it.
        setField(version, "versionCode", 1);
        UpdateActivity update = openFromSettings(logIn("13800000001"), R.id.re_check_update);
        ActivityUpdateBinding binding = field(update, "binding");
        waitUntil(() -> binding.netVersionText.length() > 0);

        assertEquals("当前已是最新版本", binding.netVersionText.getText().toString());
        // With nothing newer the button stays disabled.
        assertFalse(binding.updateButton.isEnabled());
    }

    /**
     * getDeclaredField searches only the owner's runtime class, so a field declared in a
     * superclass is not found; any reflective failure is rethrown as an AssertionError, failing
     * the test without callers declaring checked exceptions.
     */
    private static void setField(Object owner, String name, Object value) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            // setAccessible lets private fields be written.
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
