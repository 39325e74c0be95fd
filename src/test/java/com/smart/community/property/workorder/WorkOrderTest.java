/*
 * Exercises the repair and complaint work-order screens against the test server: lists by tab and
 * page, the detail screen's actions (accept, close with a reason, dispatch to staff, resolve with
 * photos) and how each action moves an order between lists. Helpers from WorkOrderTestCase open a
 * home tile, pick a list by two tab indices and open a detail row by its description, and each
 * test follows started intents from screen to screen. The resolve tests feed photos through the
 * gallery and camera paths by answering the screen's started-for-result intents with files made by
 * photo().
 */
package com.smart.community.property.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.community.property.R;
import com.smart.community.property.databinding.ActivityResolveWorkOrderBinding;
import com.smart.community.property.databinding.ActivityStaffListBinding;
import com.smart.community.property.databinding.ActivityWorkOrderDetailBinding;
import com.smart.community.property.databinding.FragmentSearchStaffBinding;
import com.smart.community.property.imgpreview.ImagePreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class WorkOrderTest extends WorkOrderTestCase {

    /**
     * One array serves for granting, for the hand-made permission result and for comparing with
     * the permissions the screen requested.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void repairTileListsReceivedOrdersTenAPage() {
        WorkOrderMainActivity screen = openTile(R.id.repairment_management);
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).containsAll(
                Arrays.asList("报修", "已收到", "已派出", "待处理", "处理中", "已处理", "已关闭")));

        WorkOrderListFragment pending = showList(screen, 0, 0);
        // The first page is full at 10 rows, the page size.
        assertEquals(10, descriptions(pending).size());
        assertEquals("厨房水管漏水", descriptions(pending).get(0));
        RecyclerView rows = recycler(pending);
        // Scrolling to the last row makes the list load its next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil(() -> descriptions(pending).size() == 11);
        // the second page held fewer than 10: paging ends, no load-more row is left
        assertEquals(11, rows.getAdapter().getItemCount());

        // Indices 1 and 3 give an empty list, which shows the empty-list text instead of rows.
        WorkOrderListFragment sentClosed = showList(screen, 1, 3);
        assertTrue(descriptions(sentClosed).isEmpty());
        assertTrue(visibleTexts(recycler(sentClosed)).contains("暂无工单"));
    }

    @Test
    public void complaintDetailShowsOrderAndOpensImage() {
        WorkOrderMainActivity screen = openTile(R.id.complaint_management);
        WorkOrderDetailActivity detail = openDetail(screen, 0, 0, "楼上夜间噪音扰民");
        ActivityWorkOrderDetailBinding binding = field(detail, "binding");

        assertEquals("待处理", binding.titleText.getText().toString());
        // getCreatedFromResId tells which drawable resource the status label's background was
        // built from, tying its look to the pending status.
        assertEquals(R.drawable.label_pending_bg, shadowOf(binding.titleText.getBackground()).getCreatedFromResId());
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("投诉人", "沈七", "投诉类型", "噪音扰民", "投诉内容",
                "派单", "关闭", "接单")));
        // The finish action is absent until the order is accepted.
        assertFalse(texts.contains("处理完成"));

        // Tapping the first image opens the preview with that image's full URL on the test server.
        binding.detailRecycler.getChildAt(0).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.url() + "/files/seed/wo15-1.png", preview.getStringExtra("extra_img_path"));
    }

    @Test
    public void acceptMovesOrderToInProgress() {
        WorkOrderDetailActivity detail = openDetail(openTile(R.id.repairment_management), 0, 0, "厨房水管漏水");
        tap(detail.getWindow().getDecorView(), "接单");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("是否确定接收该报修工单？"));
        // Confirming sends the accept; the detail then reloads and its title changes.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ActivityWorkOrderDetailBinding binding = field(detail, "binding");
        waitUntil(() -> "处理中".contentEquals(binding.titleText.getText()));
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("接单人", "李明", "处理完成")));
        // After accepting, the accept button is gone and the finish action appears along with the
        // accepter's name.
        assertFalse(texts.contains("接单"));
    }

    @Test
    public void closeAsksForAReasonThenClosesOrder() {
        WorkOrderDetailActivity detail = openDetail(openTile(R.id.repairment_management), 0, 0, "卫生间下水道堵塞");
        View root = detail.getWindow().getDecorView();
        tap(root, "关闭");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty reason is refused with a toast and still dismisses the dialog,
        // so the second try below opens a new one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        tap(root, "关闭");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_view)).setText("业主已自行修好");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ActivityWorkOrderDetailBinding binding = field(detail, "binding");
        waitUntil(() -> "已关闭".contentEquals(binding.titleText.getText()));
        List<String> texts = visibleTexts(root);
        assertTrue(texts.containsAll(Arrays.asList("关闭原因", "业主已自行修好")));
        // A closed order no longer offers dispatch.
        assertFalse(texts.contains("派单"));
    }

    @Test
    public void assignSearchesStaffAndDispatches() {
        WorkOrderMainActivity screen = openTile(R.id.repairment_management);
        WorkOrderDetailActivity detail = openDetail(screen, 0, 0, "客厅吊灯不亮");
        tap(detail.getWindow().getDecorView(), "派单");
        StaffListActivity staff = followIntent(detail);
        ActivityStaffListBinding binding = field(staff, "binding");
        // The staff list for this order starts with 2 people.
        waitUntil(() -> binding.staffRecyclerView.getAdapter().getItemCount() == 2);
        assertTrue(visibleTexts(binding.staffRecyclerView).containsAll(Arrays.asList("王强", "陈刚")));

        SearchStaffFragment search = field(staff, "searchFragment");
        FragmentSearchStaffBinding results = field(search, "binding");
        binding.searchInput.setText("陈");
        // onEditorAction with IME_ACTION_SEARCH runs the search the keyboard's search key would.
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> results.staffList.getAdapter().getItemCount() == 1);
        // Results show in a separate fragment that is unhidden for the search.
        assertFalse(search.isHidden());
        assertTrue(visibleTexts(results.staffList).contains("陈刚"));
        // back closes the search first, not the screen
        staff.onBackPressed();
        waitUntil(() -> true);
        assertTrue(search.isHidden());
        // Closing the search also clears the typed text.
        assertEquals("", binding.searchInput.getText().toString());
        assertFalse(staff.isFinishing());

        binding.searchInput.setText("王");
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> visibleTexts(results.staffList).contains("王强"));
        // The send button on the first result dispatches the order to that person.
        results.staffList.getChildAt(0).findViewById(R.id.send_button).performClick();
        waitUntil(() -> "已派单，请留意处理进度".equals(ShadowToast.getTextOfLatestToast()));

        WorkOrderMainActivity after = followIntent(staff);
        // After dispatch the order leaves list 0,0 and shows in list 1,0.
        assertFalse(descriptions(showList(after, 0, 0)).contains("客厅吊灯不亮"));
        assertTrue(descriptions(showList(after, 1, 0)).contains("客厅吊灯不亮"));
    }

    @Test
    public void resolveUploadsPhotosAndSubmits() throws Exception {
        WorkOrderMainActivity screen = openTile(R.id.repairment_management);
        WorkOrderDetailActivity detail = openDetail(screen, 0, 1, "墙面渗水发霉");
        tap(detail.getWindow().getDecorView(), "处理完成");
        ResolveWorkOrderActivity resolve = followIntent(detail);
        ActivityResolveWorkOrderBinding binding = field(resolve, "binding");
        ResolveWorkOrderViewModel viewModel = field(resolve, "viewModel");
        assertTrue(visibleTexts(resolve.getWindow().getDecorView()).containsAll(
                Arrays.asList("接单", "处理中", "报修人", "褚四", "墙面渗水发霉")));
        assertEquals(1, binding.contentImageList.getAdapter().getItemCount());

        // gallery, after the storage permission is granted
        openImageSheet(resolve).findViewById(R.id.gallery).performClick();
        // With storage not yet granted, the gallery tap only requests the permission.
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(resolve).getLastRequestedPermission().requestedPermissions));
        shadowOf(resolve.getApplication()).grantPermissions(STORAGE);
        // The grant is set on the application and the result callback is called directly; only
        // then does the screen start the picker.
        resolve.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(resolve).getNextStartedActivityForResult();
        // The picker is answered with a file URI to a JPEG made by photo().
        shadowOf(resolve).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("wall.jpg"))));
        waitUntil(() -> viewModel.getUploadImages().getValue().size() == 1);
        // The picked file is compressed into files/compressed_img under its own name before
        // upload.
        assertTrue(new File(resolve.getFilesDir(), "compressed_img/wall.jpg").exists());

        // camera
        shadowOf(resolve.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With camera permission already granted, the camera tap starts the capture at once.
        openImageSheet(resolve).findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(resolve).getNextStartedActivityForResult();
        // imageFileName is chosen when the camera starts, so it is read after the tap; the photo
        // is written to files/img under that name, where the screen looks, and the result carries
        // no data.
        String fileName = field(resolve, "imageFileName");
        Files.copy(photo("shot.jpg").toPath(), new File(resolve.getFilesDir() + "/img", fileName).toPath());
        shadowOf(resolve).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitUntil(() -> viewModel.getUploadImages().getValue().size() == 2);
        assertEquals(2, binding.resolveImageList.getAdapter().getItemCount());
        binding.resolveImageList.getChildAt(0).findViewById(R.id.image).performClick();
        // Tapping an uploaded image previews it by its uploaded URL.
        assertEquals(viewModel.getUploadImages().getValue().get(0).getUrl(),
                shadowOf(resolve).getNextStartedActivity().getStringExtra("extra_img_path"));

        ((EditText) field(binding, "overDescInput")).setText("已重做防水层");
        ((EditText) field(binding, "dealSuggestionInput")).setText("雨季注意观察");
        waitUntil(() -> true);
        tap(resolve.getWindow().getDecorView(), "提交");
        // Submitting ends by starting a screen with a component, the work-order list followed
        // next.
        waitUntil(() -> shadowOf(resolve).peekNextStartedActivity().getComponent() != null);

        WorkOrderMainActivity after = followIntent(resolve);
        // Indices 0 and 2 give the list that now holds the resolved order.
        WorkOrderDetailActivity done = openDetail(after, 0, 2, "墙面渗水发霉");
        ActivityWorkOrderDetailBinding doneBinding = field(done, "binding");
        assertEquals("已处理", doneBinding.titleText.getText().toString());
        assertTrue(visibleTexts(done.getWindow().getDecorView()).containsAll(
                Arrays.asList("已重做防水层", "雨季注意观察")));
        assertEquals(2, doneBinding.recordRecycler.getAdapter().getItemCount());
    }

    @Test
    public void resolveRulesSubmitPhotosAndLeaving() throws Exception {
        WorkOrderDetailActivity detail = openDetail(openTile(R.id.complaint_management), 0, 1, "小区内车辆乱停放");
        tap(detail.getWindow().getDecorView(), "处理完成");
        ResolveWorkOrderActivity resolve = followIntent(detail);
        ActivityResolveWorkOrderBinding binding = field(resolve, "binding");
        ResolveWorkOrderViewModel viewModel = field(resolve, "viewModel");
        View submit = byText(resolve.getWindow().getDecorView(), "提交");
        assertTrue(visibleTexts(resolve.getWindow().getDecorView()).contains("投诉人"));

        // a camera permission refused before: the tip for it
        shadowOf(resolve.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        openImageSheet(resolve).findViewById(R.id.camera).performClick();
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("请在\"设置\"-\"智慧社区\"中打开\"相机\"权限"));

        // submit needs both texts
        assertFalse(submit.isEnabled());
        ((EditText) field(binding, "overDescInput")).setText("已张贴告示");
        waitUntil(() -> true);
        assertFalse(submit.isEnabled());
        ((EditText) field(binding, "dealSuggestionInput")).setText("加强巡查");
        waitUntil(() -> true);
        assertTrue(submit.isEnabled());

        // the same gallery photo twice is refused; at most 6 photos
        shadowOf(resolve.getApplication()).grantPermissions(STORAGE);
        File first = photo("p0.jpg");
        pickFromGallery(resolve, first);
        // The second pick of the same file is refused and the count stays at 1.
        waitUntil(() -> viewModel.getUploadImages().getValue().size() == 1);
        pickFromGallery(resolve, first);
        assertEquals("照片已存在", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i < 6; i++) {
            // p1 to p5 grow the count from 2 to 6; count is copied so the lambda captures an
            // effectively final value.
            int count = i + 1;
            pickFromGallery(resolve, photo("p" + i + ".jpg"));
            waitUntil(() -> viewModel.getUploadImages().getValue().size() == count);
        }
        // At 6 photos the add tap only shows a toast and opens no sheet, so the latest dialog is
        // still the same object.
        Object sheetBefore = ShadowDialog.getLatestDialog();
        tap(resolve.getWindow().getDecorView(), "+ 添加图片");
        assertEquals("最多上传6张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(sheetBefore, ShadowDialog.getLatestDialog());

        // leaving with text asks first
        resolve.onBackPressed();
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定取消并退出？"));
        assertFalse(resolve.isFinishing());
    }

    @Test
    public void resolveKeepsItsPhotosWhenRecreated() throws Exception {
        WorkOrderDetailActivity detail = openDetail(openTile(R.id.repairment_management), 0, 1, "墙面渗水发霉");
        tap(detail.getWindow().getDecorView(), "处理完成");
        ActivityController<ResolveWorkOrderActivity> controller = Robolectric.buildActivity(
                ResolveWorkOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        ResolveWorkOrderActivity resolve = controller.get();
        // This view model is read before the recreation and used by the waits after it, so those
        // waits show the recreated screen feeds the model that survived.
        ResolveWorkOrderViewModel viewModel = field(resolve, "viewModel");
        shadowOf(resolve.getApplication()).grantPermissions(STORAGE);
        shadowOf(resolve.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File wall = photo("wall.jpg");
        pickFromGallery(resolve, wall);
        waitUntil(() -> viewModel.getUploadImages().getValue().size() == 1);

        // The screen is recreated (rotated) while the camera takes the photo.
        openImageSheet(resolve).findViewById(R.id.camera).performClick();
        // The file name is set before the recreation, and the recreated screen must still know it
        // to find the photo.
        String fileName = field(resolve, "imageFileName");
        Files.copy(photo("shot.jpg").toPath(), new File(resolve.getFilesDir() + "/img", fileName).toPath());
        ResolveWorkOrderActivity again = controller.recreate().get();
        // The camera result goes to the recreated instance, not to the one that started the
        // camera.
        shadowOf(again).callOnActivityResult(0x101, Activity.RESULT_OK, null);
        waitUntil(() -> viewModel.getUploadImages().getValue().size() == 2);

        // The camera photo is deleted; the gallery photo is still known as uploaded.
        RecyclerView images = ((ActivityResolveWorkOrderBinding) field(again, "binding")).resolveImageList;
        waitUntil(() -> images.getChildCount() == 2);
        // Index 1 is the camera photo, added second; deleting it leaves one image.
        images.getChildAt(1).findViewById(R.id.delete_image).performClick();
        assertEquals(1, images.getAdapter().getItemCount());
        // The gallery photo is still refused as a duplicate, so the recreated screen kept the
        // record of what it had uploaded.
        pickFromGallery(again, wall);
        assertEquals("照片已存在", ShadowToast.getTextOfLatestToast());
    }

    private static android.app.Dialog openImageSheet(ResolveWorkOrderActivity resolve) {
        // The add button opens a sheet dialog, taken as the latest dialog shown.
        tap(resolve.getWindow().getDecorView(), "+ 添加图片");
        return ShadowDialog.getLatestDialog();
    }

    private static void pickFromGallery(ResolveWorkOrderActivity resolve, File photo) {
        openImageSheet(resolve).findViewById(R.id.gallery).performClick();
        // The screen has just started the gallery for a result; answering it with a file URI gives
        // the screen that file as the choice.
        ShadowActivity.IntentForResult pick = shadowOf(resolve).getNextStartedActivityForResult();
        shadowOf(resolve).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A small JPEG as a camera or gallery would leave it. */
    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 64x48 bitmap in one colour: 0xFF000000 sets full alpha and the name's hash gives the
        // RGB, so different names usually give different image bytes.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | name.hashCode());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 JPEG in the app cache dir; a file of the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
