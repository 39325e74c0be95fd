/*
 * Exercises the message screens reached from the main screen's second tab: the grouped summary
 * tab, per-type history lists with paging, swipe delete, mark-all-read and H5 detail pages, plus
 * two screens started directly by intent. Helpers open the tab, click a type's row (1 notice, 2
 * activity, 3 vote, 4 message) and follow the intent to MessageActivity, whose private binding the
 * tests read. The in-process backend is both changed and queried: addSystemMessage adds to its
 * data list by reflection, and countOf asks its history endpoint. That lets server-side effects be
 * checked apart from the UI.
 */
package com.smart.community.property.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pritania.community.property.R;
import com.smart.community.common.utils.OkHttpClientUtil;
import com.smart.community.property.App;
import com.smart.community.property.AppTestCase;
import com.smart.community.property.databinding.ActivityMessageBinding;
import com.smart.community.property.databinding.FragmentMessageBinding;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.main.MessageFragment;
import com.smart.community.property.mine.MessageActivity;
import com.smart.community.property.mine.MyMessageActivity;
import com.smart.community.property.mine.PublishMessageActivity;
import com.smart.community.property.mine.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The message screens, logged in as s1, whose community p1 holds 3
 * notices (2 unread), 2 activities (1 unread), 1 vote (unread) and 12 messages (8 unread).
 */
public class MessageTest extends AppTestCase {

    /** Each row shows its type's latest title and unread count; rows and 发布 open screens. */
    @Test
    public void messagesTabShowsGroupsWithUnreadBadges() {
        MainActivity main = logIn("13800000001");
        FragmentMessageBinding tab = openMessagesTab(main);

        // Each row's title is that type's newest item, and the badges hold unread counts: 2
        // notices and 8 messages.
        assertEquals("关于5月15日小区停水的通知", tab.type1Title.getText().toString());
        assertEquals("2", tab.type1Badge.getText().toString());
        assertEquals("亲子运动会报名开始啦", tab.type2Title.getText().toString());
        assertEquals("关于增设电动车充电桩的投票", tab.type3Title.getText().toString());
        assertEquals("您有新的投诉工单待处理", tab.type4Title.getText().toString());
        assertEquals("8", tab.type4Badge.getText().toString());

        // The vote row passes message_type 3 to the history screen.
        tab.llVote.performClick();
        MessageActivity votes = followIntent(main);
        assertEquals(3, votes.getIntent().getIntExtra("message_type", -1));

        // The top bar's 发布 button opens the publish form.
        tap(tab.topbar, "发布");
        assertTrue(followIntent(main) instanceof PublishMessageActivity);
    }

    /** History in pages of 10, unread titles black and read ones grey; the end says "没有更多数据". */
    @Test
    public void historyPagesUntilNoMore() {
        // Type 4 history: 12 messages, of which the first page shows 10.
        MessageActivity list = openHistory(logIn("13800000001"), 4);
        ActivityMessageBinding binding = field(list, "binding");
        assertEquals(10, binding.recyclerView.getAdapter().getItemCount());
        // The newest row is unread, so its title is black.
        assertEquals(Color.BLACK, titleColor(binding.recyclerView, 0));

        // Loading more fetches the remaining 2 rows, making 10 + 2 = 12.
        pullUp(binding);
        waitUntil(() -> binding.recyclerView.getAdapter().getItemCount() == 12);

        // A third pull finds no further page, so it shows a toast and the count stays at 12.
        pullUp(binding);
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, binding.recyclerView.getAdapter().getItemCount());
        // the oldest, m11, is read
        assertEquals(Color.parseColor("#999999"), titleColor(binding.recyclerView, binding.recyclerView.getChildCount() - 1));
    }

    /** A message (type 4) is deleted from its swipe menu; other types are kept. */
    @Test
    public void swipeDeleteOnlyForMessages() {
        MainActivity main = logIn("13800000001");
        MessageActivity messages = openHistory(main, 4);
        ActivityMessageBinding binding = field(messages, "binding");
        // The 删除 button in the first row's swipe menu is tapped directly.
        tap(binding.recyclerView.getChildAt(0), "删除");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list drops from 10 to 9 rows, and the backend's count falls from 12 to 11, so the
        // delete reached the server.
        assertEquals(9, binding.recyclerView.getAdapter().getItemCount());
        assertEquals(11, countOf(4));

        // Notices refuse deletion, and the backend still counts 3 of them.
        MessageActivity notices = openHistory(main, 1);
        ActivityMessageBinding noticeBinding = field(notices, "binding");
        tap(noticeBinding.recyclerView.getChildAt(0), "删除");
        // Checked without waiting, so the refusal toast is already shown when the tap returns.
        assertEquals("不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(3, countOf(1));
    }

    /** A row opens its H5 page in WebActivity; the page's downloadFile call saves the file. */
    @Test
    public void rowOpensH5PageWhoseBridgeDownloads() throws Exception {
        MessageActivity votes = openHistory(logIn("13800000001"), 3);
        ActivityMessageBinding binding = field(votes, "binding");
        // The click goes to the row's ll_message container, not to the row root.
        binding.recyclerView.getChildAt(0).findViewById(R.id.ll_message).performClick();
        WebActivity web = followIntent(votes);

        BridgeWebView webView = web.findViewById(R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The vote URL carries userType=1 and a voteUrl parameter; the URL is passed as the
        // assertion message so a failure prints it.
        assertTrue(url, url.contains("userType=1") && url.contains("voteUrl="));
        // The page is fetched with a plain OkHttpClient because the shadow WebView records the URL
        // but renders nothing.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("拟在地面停车场增设20个电动车充电桩"));

        String file = server.url() + "/files/seed/m04-1.png";
        // The bridge's message queue is a JSON array of handler calls, each with handlerName and
        // data; here the data is the file's URL.
        String call = "[{\"handlerName\":\"downloadFile\",\"data\":\"" + file + "\"}]";
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "yy://return/_fetchQueue/" + URLEncoder.encode(call, "UTF-8"));
        // The file is expected in the app's external Download directory under the URL's file name;
        // the test ends once the file has bytes.
        File saved = new File(web.getExternalFilesDir("Download"), "m04-1.png");
        waitUntil(() -> saved.length() > 0);
    }

    /** 全部已读 greys every row, and the tab's badge for the type is gone. */
    @Test
    public void markAllReadClearsTheBadge() {
        MainActivity main = logIn("13800000001");
        MessageActivity list = openHistory(main, 4);
        ActivityMessageBinding binding = field(list, "binding");
        // The tab's binding is captured now and stays in use while the tabs are switched.
        FragmentMessageBinding tab = openMessagesTab(main);

        // 全部已读 is looked up anywhere in the history window.
        tap(list.getWindow().getDecorView(), "全部已读");
        waitUntil(() -> titleColor(binding.recyclerView, 0) == Color.parseColor("#999999"));

        // Switching away and back makes the tab show fresh counts: the type 4 badge hides, while
        // the notice badge stays.
        main.findViewById(R.id.tab1).performClick();
        main.findViewById(R.id.tab2).performClick();
        waitUntil(() -> tab.type4Badge.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.type1Badge.getVisibility());
    }

    /** "My messages", started by its intent, shows the counts and opens a type's history. */
    @Test
    public void myMessagesShowsGroupsAndOpensHistory() {
        // No screen in the app starts this one, so it is built directly after logging in.
        MyMessageActivity mine = startByIntent(MyMessageActivity.class);
        TextView count = mine.findViewById(R.id.message_count);
        // The counts match the seed: 8 unread messages and 1 unread vote.
        waitUntil(() -> "8".equals(count.getText().toString()));
        assertEquals("1", ((TextView) mine.findViewById(R.id.vote_count)).getText().toString());

        mine.findViewById(R.id.ll_notice).performClick();
        MessageActivity notices = followIntent(mine);
        // The notice row here passes message_type 1, as the tab's notice row does.
        assertEquals(1, notices.getIntent().getIntExtra("message_type", -1));
    }

    /**
     * The system message list, started by its intent, lists all 12 messages, unread marked;
     * a refresh brings a new one, and a failed refresh keeps the rows.
     */
    @Test
    public void systemMessagesListedWithUnreadMarks() throws Exception {
        SystemMessageListActivity system = startByIntent(SystemMessageListActivity.class);
        MessageListViewModel viewModel = field(system, "viewModel");
        // Rows arrive through the view model's datas LiveData, so it is polled before the list is
        // read.
        waitUntil(() -> viewModel.datas.getValue() != null);

        List<Map> rows = viewModel.datas.getValue();
        assertEquals(12, rows.size());
        // All 12 fit on the first page, so loadEnd is already true.
        assertTrue(viewModel.loadEnd.getValue());
        RecyclerView recycler = system.findViewById(R.id.recycler_view);
        waitUntil(() -> recycler.getChildCount() > 0);
        assertEquals("您有新的投诉工单待处理", ((TextView) recycler.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Row 0 is unread, which shows as a visible mask.
        assertEquals(View.VISIBLE, recycler.getChildAt(0).findViewById(R.id.mask).getVisibility());

        // Stamped with the current time, so it is the newest message.
        addSystemMessage("m99", "新的系统消息", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        View refreshLayout = system.findViewById(R.id.refresh_layout);
        pullDown(refreshLayout);
        // The refresh is finished once the refresh layout's private mRefreshing flag is false
        // again.
        waitUntil(() -> !(Boolean) field(refreshLayout, "mRefreshing"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recycler.getAdapter();
        // The refresh reloads from the first page: 12 + 1 = 13 rows, with loadEnd true again.
        waitUntil(() -> adapter.getData().size() == 13 && viewModel.loadEnd.getValue());

        // With the backend stopped, a second refresh fails, and the adapter keeps its 13 rows
        // instead of being cleared.
        server.stop();
        pullDown(refreshLayout);
        waitUntil(() -> !(Boolean) field(refreshLayout, "mRefreshing"));
        assertEquals(13, adapter.getData().size());
    }

    /** System messages' load more: past 1,000 system messages; a failed page stops the footer's spinner. */
    @Test
    public void systemMessagesFailedLoadMoreStopsTheFooter() throws Exception {
        // With 1000 extra type 4 messages in p1 there are 1012 in all; the first load returns
        // exactly 1000, so more remain for load more.
        for (int i = 0; i < 1000; i++) {
            addSystemMessage("s" + i, "系统消息" + i, "2024-01-01 00:00:00");
        }
        SystemMessageListActivity system = startByIntent(SystemMessageListActivity.class);
        MessageListViewModel viewModel = field(system, "viewModel");
        waitUntil(() -> viewModel.loadEnd.getValue() != null);
        assertEquals(1000, viewModel.datas.getValue().size());

        server.stop();
        RecyclerView recycler = system.findViewById(R.id.recycler_view);
        // Position 1000, one past the 1000 rows, is the load-more footer; bringing it on screen
        // starts load more, which fails with the server down.
        recycler.scrollToPosition(1000);
        waitUntil(() -> recycler.getLayoutManager().findViewByPosition(1000) != null);
        View footer = recycler.getLayoutManager().findViewByPosition(1000);
        // The footer shows no text once the failed load clears its loading state.
        waitUntil(() -> visibleTexts(footer).isEmpty());
    }

    // ---- helpers ----

    /** Puts a system message (type 4) of community p1 into the backend's data. */
    private void addSystemMessage(String id, String title, String createTime) throws Exception {
        // Reaches the backend's private data.messages list by reflection, so the next request sees
        // the new entry.
        List<Object> messages = field(field(server, "data"), "messages");
        // Gson accepts this single-quoted JSON and builds the backend's Seed.Message class, which
        // is loaded by name.
        messages.add(new Gson().fromJson("{id:'" + id + "',projectId:'p1',msgType:4,title:'" + title
                + "',createTime:'" + createTime + "'}", Class.forName("backend.Seed$Message")));
    }

    static FragmentMessageBinding openMessagesTab(MainActivity main) {
        // The messages tab is opened only after App.communityId has been set.
        waitUntil(() -> App.communityId != null);
        main.findViewById(R.id.tab2).performClick();
        MessageFragment fragment = null;
        // The last MessageFragment found is kept; if there is none, fragment stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                fragment = (MessageFragment) f;
            }
        }
        FragmentMessageBinding binding = field(fragment, "binding");
        // The type 4 badge becoming visible marks the counts as loaded.
        waitUntil(() -> binding.type4Badge.getVisibility() == View.VISIBLE);
        return binding;
    }

    /** Logs in, then starts the screen by its own intent (nothing in the app starts it). */
    private <T extends Activity> T startByIntent(Class<T> screen) {
        MainActivity main = logIn("13800000001");
        waitUntil(() -> App.communityId != null);
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(screen, new Intent(main, screen)).setup().get();
    }

    /** Opens the history of one type from the messages tab. */
    private static MessageActivity openHistory(MainActivity main, int type) {
        FragmentMessageBinding tab = openMessagesTab(main);
        // Indexed by message type with slot 0 unused, so types 1 to 4 map directly to their rows;
        // any other type throws.
        View[] rows = {null, tab.llNotice, tab.llActivity, tab.llVote, tab.llMessage};
        rows[type].performClick();
        MessageActivity list = followIntent(main);
        ActivityMessageBinding binding = field(list, "binding");
        // Waits for at least one bound row so callers can read child views.
        waitUntil(() -> binding.recyclerView.getChildCount() > 0);
        return list;
    }

    /** Scrolls to the end, then drags the list up past it, as a finger does to load more. */
    private static void pullUp(ActivityMessageBinding binding) {
        RecyclerView recycler = binding.recyclerView;
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // canScrollVertically(1) returning false means the last row is fully on screen.
        waitUntil(() -> !recycler.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // A press at y=400, then ten moves of 40 px each, reaches y=0. That is a 400 px upward
        // drag past the end, and the UP at 0 releases it to load more.
        binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int i = 1; i <= 10; i++) {
            binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, 400 - 40 * i, 0));
        }
        binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 50, 0, 0));
    }

    /**
     * Rows are child positions on screen, not adapter positions, as they also are in titleColor.
     */
    static String titleOf(RecyclerView recycler, int row) {
        return ((TextView) recycler.getChildAt(row).findViewById(R.id.tv_content)).getText().toString();
    }

    private static int titleColor(RecyclerView recycler, int row) {
        return ((TextView) recycler.getChildAt(row).findViewById(R.id.tv_content)).getCurrentTextColor();
    }

    /** How many messages of the type s1 sees in p1, as the backend counts them. */
    private int countOf(int type) {
        try {
            Request request = new Request.Builder()
                    .url(server.url() + "/api/v1/app/estate/historymessage/p1/" + type)
                    .header("Login-Token", OkHttpClientUtil.getToken())
                    .build();
            String body = new OkHttpClient().newCall(request).execute().body().string();
            // Reads data.count from the JSON reply; an IO failure becomes a test failure.
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("count").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
