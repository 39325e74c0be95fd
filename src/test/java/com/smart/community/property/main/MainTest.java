/*
 * Drives the property app's main screen under Robolectric against the test backend. Each test logs
 * in, waits for the home tab's view model to fill, then clicks tiles, tabs or rows. It then checks
 * which activity was started, what the window shows, or what App and the push-tag preferences
 * hold. Started screens are read by popping the shadow's queue of started intents, so each click
 * that starts a screen must be checked before the next one, or a later assertion reads the wrong
 * intent. App.communityId and App.communityName are static state that switching communities
 * changes for the whole process.
 */
package com.smart.community.property.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.pritania.community.property.R;
import com.smart.community.common.utils.OkHttpClientUtil;
import com.smart.community.property.App;
import com.smart.community.property.AppTestCase;
import com.smart.community.property.databinding.ActivitySwitchCommunityBinding;
import com.smart.community.property.databinding.FragmentCommunityBinding;
import com.smart.community.property.epidemic.EpidemicStasticsActivity;
import com.smart.community.property.identification.IdentificationMainActivity;
import com.smart.community.property.login.LoginVerCodeActivity;
import com.smart.community.property.workorder.WorkOrderMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainTest extends AppTestCase {

    /**
     * Phone number of the seeded account whose default community is p1 and which can also switch
     * to p2; most tests log in with it.
     */
    private static final String S1 = "13800000001";

    /** s1's home tab shows its default community with counts; tiles and tabs route. */
    @Test
    public void homeShowsDefaultCommunityAndRoutes() {
        MainActivity main = logIn(S1);
        FragmentCommunityBinding home = loadedHome(main);
        // The first twelve visible texts in layout order: the community name, the switch link, the
        // notice header, the latest notice, the more link, then each pending-task tile followed by
        // its count. Only twelve are compared, so views further down do not affect the test.
        assertEquals(Arrays.asList("阳光花园", "切换小区", "公告", "关于5月15日小区停水的通知", "更多",
                "待处理事项", "投诉管理", "2条", "报修管理", "11条", "认证管理", "7条"),
                visibleTexts(home.getRoot()).subList(0, 12));
        // Loading the home tab also stores the default community's id in the static App field.
        assertEquals("p1", App.communityId);

        home.complaintManagement.performClick();
        // Complaint and repair tiles open the same work-order screen and differ only by
        // extra_type: 2 for complaints, 1 for repairs. Because the default passed here is 0, a
        // missing extra fails both checks.
        assertEquals(2, started(main, WorkOrderMainActivity.class).getIntExtra("extra_type", 0));
        home.repairmentManagement.performClick();
        assertEquals(1, started(main, WorkOrderMainActivity.class).getIntExtra("extra_type", 0));
        home.identificationManagement.performClick();
        started(main, IdentificationMainActivity.class);
        home.epidemicStatistics.performClick();
        started(main, EpidemicStasticsActivity.class);

        // The notice's more link starts no activity; it moves the pager to page 1 and checks tab2,
        // the messages tab.
        home.moreAnnouncement.performClick();
        assertTab(main, 1, R.id.tab2);
        main.findViewById(R.id.tab3).performClick();
        assertTab(main, 2, R.id.tab3);
        // The status bar colour follows the tab: black on the third page, white again on the home
        // page.
        assertEquals(Color.BLACK, main.getWindow().getStatusBarColor());
        main.findViewById(R.id.tab1).performClick();
        assertTab(main, 0, R.id.tab1);
        assertEquals(Color.WHITE, main.getWindow().getStatusBarColor());
    }

    /** The home tab registers the user's and communities' tags with the push service. */
    @Test
    public void pushTagsReachPushService() {
        MainActivity main = logIn(S1);
        // The tags appear after the home tab has loaded, so the preference is polled until it
        // exists.
        waitUntil(() -> jpushTags(main) != null);
        // The tag set is both community ids plus the user id; comparing as sets makes their order
        // irrelevant.
        assertEquals(new HashSet<>(Arrays.asList("p1", "p2", "s1")), jpushTags(main));
    }

    /** The current community is highlighted; picking another reloads the home tab. */
    @Test
    public void switchingCommunityReloadsHome() {
        MainActivity main = logIn(S1);
        FragmentCommunityBinding home = loadedHome(main);
        home.switchCommunity.performClick();
        SwitchCommunityActivity switcher = followIntent(main);
        // The switcher's private data binding is read to reach its RecyclerView.
        ActivitySwitchCommunityBinding list = field(switcher, "binding");
        // Rows bind only after the community list arrives, so the test waits for both rows before
        // reading any text.
        waitUntil(() -> list.recyclerView.getChildCount() == 2);
        assertEquals(Arrays.asList("切换小区", "阳光花园", "翠湖小区"),
                visibleTexts(switcher.getWindow().getDecorView()));
        // Row 0 is the current community p1; the checked helper counts a row as selected when its
        // check mark has a tint.
        assertTrue(checked(list, 0) && !checked(list, 1));

        // Picking row 1 selects p2: the highlight moves and App's id and name change. The home
        // binding captured earlier, still alive under the switcher, reloads with p2's notice and
        // counts of 1, 0 and 2.
        list.recyclerView.getChildAt(1).performClick();
        waitUntil(() -> checked(list, 1));
        assertFalse(checked(list, 0));
        assertEquals("p2", App.communityId);
        assertEquals("翠湖小区", App.communityName);
        List<String> p2 = Arrays.asList("翠湖小区", "切换小区", "公告", "翠湖小区绿化修剪通知", "更多",
                "待处理事项", "投诉管理", "1条", "报修管理", "0条", "认证管理", "2条");
        waitUntil(() -> visibleTexts(home.getRoot()).subList(0, 12).equals(p2));
    }

    /** An account without a default community is sent to pick one. */
    @Test
    public void noDefaultCommunityOpensSwitchCommunity() {
        // A second seeded account with no default community, so the main screen routes it to the
        // switcher instead of showing counts.
        MainActivity main = logIn("13800000003");
        // peek leaves the intent queued, so the get below can still read it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SwitchCommunityActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The epidemic tile opens the statistics page; back walks its history, links reset it. */
    @Test
    public void epidemicPageBackWalksHistory() {
        MainActivity main = logIn(S1);
        loadedHome(main).epidemicStatistics.performClick();
        EpidemicStasticsActivity page = followIntent(main);
        assertTrue(visibleTexts(page.getWindow().getDecorView()).contains("疫统计"));
        WebView web = page.findViewById(R.id.webview);
        // The statistics page has to load its fixed index route first.
        String index = "https://stats.example/ncov/iot?from=singlemessage#/index";
        assertEquals(index, shadowOf(web).getLastLoadedUrl());

        // The page moves on by itself (its own routing), then a link is followed.
        shadowOf(web).pushEntryToHistory(index);
        shadowOf(web).pushEntryToHistory("https://stats.example/ncov/iot?from=singlemessage#/city");
        page.onBackPressed();
        assertEquals(index, web.getUrl());
        assertFalse(page.isFinishing());
        // The client takes over every link (returns true) and loads it itself. After that the next
        // back press finishes the page, so history is not walked back through a followed link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://stats.example/news"));
        assertEquals("https://stats.example/news", shadowOf(web).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** A home tab refresh that can't reach the server ends with a toast. */
    @Test
    public void refreshWithoutServerToasts() {
        MainActivity main = logIn(S1);
        FragmentCommunityBinding home = loadedHome(main);
        // With the backend stopped, the refresh request fails to connect.
        server.stop();
        pullDown(home.refreshLayout);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络或服务器异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The content child is back at translation 0, so the pull-down header was released even
        // though the refresh failed.
        assertEquals(0f, home.refreshLayout.getChildAt(0).getTranslationY(), 0f);
    }

    /** A 401 on the home tab and MainActivity without an account: log out, clear push tags, SMS login. */
    @Test
    public void expiredLoginOnRefreshOpensLogin() {
        MainActivity main = logIn(S1);
        FragmentCommunityBinding home = loadedHome(main);
        // Waiting for the tags first means the later null check shows that logout cleared them,
        // not that they were never written.
        waitUntil(() -> jpushTags(main) != null);
        // Replacing the token makes the backend answer the refresh with 401.
        OkHttpClientUtil.setToken("expired");
        pullDown(home.refreshLayout);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());

        // Finishing in onCreate, the main screen goes no further than create.
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                shadowOf(main).getNextStartedActivity()).create().get();
        assertTrue(again.isFinishing());
        assertNull(jpushTags(again));
        LoginVerCodeActivity login = followIntent(again);
        assertTrue(visibleTexts(login.getWindow().getDecorView()).contains(S1));
    }

    /** MainActivity on a new install, before any account was stored: SMS login, no phone. */
    @Test
    public void mainWithoutAnyAccountOpensLogin() {
        // Built with no intent and no earlier login; only create runs, because the activity
        // finishes there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        LoginVerCodeActivity login = followIntent(main);
        // With no account ever stored, the phone extra is an empty string rather than absent.
        assertEquals("", login.getIntent().getStringExtra("extra_phone"));
    }

    /** The home tab's binding, once its community, notice and counts have all arrived. */
    private static FragmentCommunityBinding loadedHome(MainActivity main) {
        // Found by type among the activity's fragments; get() throws if the home fragment was
        // never added.
        CommunityFragment fragment = (CommunityFragment) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CommunityFragment).findFirst().get();
        CommunityViewModel model = field(fragment, "viewModel");
        // The latest notice and the identification count are the values polled for; the test does
        // not wait on the other counts separately.
        waitUntil(() -> model.getLatestAnnouncement().getValue() != null
                && model.getPendingTaskIdentification().getValue() != null);
        FragmentCommunityBinding binding = field(fragment, "binding");
        // Data binding applies changes on a later frame, so executing pending bindings now brings
        // the text views up to date before they are read.
        binding.executePendingBindings();
        return binding;
    }

    /**
     * Pops the next started intent, checks its target class and returns it so callers can read
     * extras; if nothing was started, the null intent throws NullPointerException.
     */
    private static Intent started(MainActivity main, Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A tab counts as shown only when the pager page and the checked radio button agree.
     */
    private static void assertTab(MainActivity main, int page, int tab) {
        assertEquals(page, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
        assertEquals(tab, main.<RadioGroup>findViewById(R.id.bottom_bar).getCheckedRadioButtonId());
    }

    /**
     * The row marks selection only by tinting check_mark, so a non-null tint list is the checked
     * state.
     */
    private static boolean checked(ActivitySwitchCommunityBinding list, int row) {
        ImageView mark = list.recyclerView.getChildAt(row).findViewById(R.id.check_mark);
        return mark.getImageTintList() != null;
    }

    /** The tags the push service holds for this device, null when none were set. */
    private static Set<String> jpushTags(Context context) {
        // Reads from the application's shared preferences, so any activity passed in sees the same
        // set.
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getStringSet("tags", null);
    }
}
