/*
 * Drives the publish form opened from the messages tab's 发布 button, reusing MessageTest's tab
 * helpers. Dialogs are handled through ShadowDialog's latest dialog, so the helpers wait for the
 * expected dialog before clicking in it. Photos are real image bytes fetched from the backend's
 * seed files and returned as a gallery result. Each one counts as added once it shows up in the
 * view model's image list. A form that passes validation finishes the activity, and the new notice
 * becomes the first row of the notice history.
 */
package com.smart.community.property.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.pritania.community.property.R;
import com.smart.community.property.AppTestCase;
import com.smart.community.property.databinding.ActivityMessageBinding;
import com.smart.community.property.databinding.ActivityPublishMessageBinding;
import com.smart.community.property.databinding.FragmentMessageBinding;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.mine.MessageActivity;
import com.smart.community.property.mine.PublishMessageActivity;
import com.smart.community.property.mine.WebActivity;
import com.smart.community.property.model.UploadedFile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Publishing a message from the messages tab's 发布 button, logged in as s1 (community p1,
 * whose message types are 物业通知, 停水停电 and 温馨提示).
 */
public class PublishMessageTest extends AppTestCase {

    /** Type, range, time and a photo; the published notice then heads the notice history. */
    @Test
    public void publishedNoticeShowsInTheHistory() throws Exception {
        MainActivity main = logIn("13800000001");
        FragmentMessageBinding tab = MessageTest.openMessagesTab(main);
        PublishMessageActivity publish = openPublish(tab, main);
        ActivityPublishMessageBinding form = field(publish, "binding");

        // Index 1 of the three message types.
        chooseType(publish, 1);
        assertEquals("停水停电", form.tvMessageType.getText().toString());
        form.etTitle.setText("周六停电检修");
        form.etAbstract.setText("周六9:00-11:00停电");
        form.etContent.setText("配电房检修，周六9:00-11:00全小区停电。");
        publish.findViewById(R.id.re_message_limit).performClick();
        // Entry 0 of the range list.
        pick(0);
        assertEquals("全部住户", form.tvMessageLimit.getText().toString());
        // The time field opens a date dialog first; confirming it opens a time picker, and
        // confirming that writes a time ending in 分.
        publish.findViewById(R.id.re_message_time).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> form.tvMessageTime.getText().toString().endsWith("分"));
        // One photo is attached so that the published page links an uploaded file.
        addPhoto(publish, photo(publish, "a.png"));

        tap(publish.getWindow().getDecorView(), "提交");
        waitUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        tab.llNotice.performClick();
        MessageActivity notices = followIntent(main);
        ActivityMessageBinding list = field(notices, "binding");
        // The notice history now holds 3 seeded notices plus 1 published = 4, with the new one
        // first.
        waitUntil(() -> list.recyclerView.getAdapter().getItemCount() == 4);
        assertEquals("周六停电检修", MessageTest.titleOf(list.recyclerView, 0));
        list.recyclerView.getChildAt(0).findViewById(R.id.ll_message).performClick();
        WebView webView = ((WebActivity) followIntent(notices)).findViewById(R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The page contains the content and a link under /files/upload/, so the photo was uploaded
        // and attached.
        assertTrue(page, page.contains("配电房检修") && page.contains("/files/upload/"));
    }

    /** Publishing's checks: each missing field is named in turn (a blank title counts as missing). */
    @Test
    public void submitNamesTheFirstMissingField() {
        MainActivity main = logIn("13800000001");
        PublishMessageActivity publish = openPublish(MessageTest.openMessagesTab(main), main);
        ActivityPublishMessageBinding form = field(publish, "binding");

        // Each submit names the first check that fails, in the order type, title, abstract,
        // content, range; filling one field moves on to the next.
        submitExpecting(publish, "请选择消息类型");
        chooseType(publish, 0);
        submitExpecting(publish, "请输入主题");
        // A title of only spaces is treated as empty.
        form.etTitle.setText("  ");
        submitExpecting(publish, "请输入主题");
        form.etTitle.setText("标题");
        submitExpecting(publish, "请输入摘要");
        form.etAbstract.setText("摘要");
        submitExpecting(publish, "请输入消息内容");
        form.etContent.setText("内容");
        submitExpecting(publish, "请选择发布范围");
        // No submit got past validation, so the form stays open.
        assertFalse(publish.isFinishing());
    }

    /** Publishing's photo rules: the same gallery photo is refused, and a fourth photo is not asked for. */
    @Test
    public void photosAreUniqueAndAtMostThree() throws Exception {
        MainActivity main = logIn("13800000001");
        PublishMessageActivity publish = openPublish(MessageTest.openMessagesTab(main), main);
        File a = photo(publish, "a.png");
        addPhoto(publish, a);
        // Picking the same file again is refused, leaving one photo.
        pickFromGallery(publish, a);
        assertEquals("照片已存在", ShadowToast.getTextOfLatestToast());

        addPhoto(publish, photo(publish, "b.png"));
        addPhoto(publish, photo(publish, "c.png"));
        // With three photos, + shows a toast instead of the picker dialog.
        tap(publish.getWindow().getDecorView(), "+");
        assertEquals("最多上传3张图片", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static PublishMessageActivity openPublish(FragmentMessageBinding tab, MainActivity main) {
        tap(tab.topbar, "发布");
        return followIntent(main);
    }

    private static void chooseType(PublishMessageActivity publish, int index) {
        publish.findViewById(R.id.re_message_type).performClick();
        // Waits until the type dialog lists all three of p1's types.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 3);
        pick(index);
    }

    /** Taps an entry of the list dialog on screen. */
    private static void pick(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a view, so one is built from the adapter for that position; index
        // also serves as the row id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    private static void submitExpecting(PublishMessageActivity publish, String toast) {
        tap(publish.getWindow().getDecorView(), "提交");
        // Read straight after the tap, so the validation toast has to appear before the tap
        // returns.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** A picture file on the device: one of the backend's seed images. */
    private File photo(Activity activity, String name) throws Exception {
        // Every photo holds the same seed image bytes, so b.png and c.png are accepted although a
        // second a.png is not; duplicates are not judged by content.
        File file = new File(activity.getCacheDir(), name);
        Request request = new Request.Builder().url(server.url() + "/files/seed/m01-1.png").build();
        Files.write(file.toPath(), new OkHttpClient().newCall(request).execute().body().bytes());
        return file;
    }

    /** + -> 从相册选择 -> the gallery returns the file. */
    private static void pickFromGallery(PublishMessageActivity publish, File file) {
        // Storage permission is granted up front, so the picker opens without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(publish.getWindow().getDecorView(), "+");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The gallery intent is taken from the queue and answered with RESULT_OK and the file's
        // URI, as a gallery would.
        Intent pickIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Picks the photo from the gallery and waits until it is uploaded and shown. */
    private static void addPhoto(PublishMessageActivity publish, File file) {
        pickFromGallery(publish, file);
        List<UploadedFile> images = ((com.smart.community.property.mine.PublishMessageViewModel)
                field(publish, "viewModel")).getImages().getValue();
        // The captured list is polled until it holds one more file, meaning the upload finished.
        int before = images.size();
        waitUntil(() -> images.size() == before + 1);
    }
}
