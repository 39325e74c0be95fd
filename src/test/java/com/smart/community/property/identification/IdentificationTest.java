/*
 * Tests the identification review screens against the server's seeded data. openIdentification
 * logs in as the admin of p1 and taps the home tab's identification tile. That opens a screen with
 * two tabs, type 0 for buildings and type 1 for parking lots, each listing pending counts. Tapping
 * a row opens a list of applicants, and tapping a name opens a resident or parking-space detail.
 * Approving with "通过" or refusing with "拒绝" and a reason closes the detail, and the tests then
 * wait for the list and the counts to refresh.
 */
package com.smart.community.property.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritania.community.property.R;
import com.smart.community.property.App;
import com.smart.community.property.AppTestCase;
import com.smart.community.property.databinding.ActivityIdentificationMainBinding;
import com.smart.community.property.databinding.FragmentCommunityBinding;
import com.smart.community.property.main.CommunityFragment;
import com.smart.community.property.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class IdentificationTest extends AppTestCase {

    @Test
    public void showsPendingCountsPerBuildingAndPerParkingLot() {
        IdentificationMainActivity main = openIdentification();
        ActivityIdentificationMainBinding binding = field(main, "binding");

        // The community name comes first, then each place followed by its pending count: 1号楼 has
        // 3, 2号楼 has 1, 3号楼 has 0.
        assertEquals(Arrays.asList("阳光花园", "1号楼", "3", "2号楼", "1", "3号楼", "0"), texts(tab(main, 0)));
        binding.viewPagerTab.getTabAt(1).performClick();
        assertEquals(1, binding.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("阳光花园", "地下车库", "2", "地面停车场", "1"), texts(tab(main, 1)));
    }

    @Test
    public void listsTheApplicantsOfOneBuilding() {
        IdentificationMainActivity main = openIdentification();
        IdentificationListActivity list = openList(main, 0, "1号楼");

        List<String> texts = visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("居民认证", "阳光花园 1号楼",
                "张三", "2024-05-11 10:00", "李四", "2024-05-10 16:30", "吴九", "2024-05-09 08:45")));

        // 3号楼 has a count of 0, so its list must show the empty text. The test waits for it
        // because the list loads asynchronously.
        tap(tab(main, 0).getView(), "3号楼");
        IdentificationListActivity empty = followIntent(main);
        waitUntil(() -> visibleTexts(empty.getWindow().getDecorView()).contains("暂无认证信息"));
    }

    @Test
    public void approvingAResidentClosesTheDetailAndLowersTheCount() {
        IdentificationMainActivity main = openIdentification();
        IdentificationListActivity list = openList(main, 0, "1号楼");
        ResidentIdentificationActivity detail = openDetail(list, "张三");
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("张三",
                "330106********1234", "13900000101", "1号楼1单元101", "2024-05-11 10:00:00")));

        // Approving 张三 from 1号楼.
        tap(detail.getWindow().getDecorView(), "通过");
        waitUntil(() -> ShadowToast.showedToast("已通过"));
        assertTrue(detail.isFinishing());
        // The detail starts no new screen, so the user lands back on the list that is already
        // open.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The list goes from 3 applicants to 2, and 1号楼's count from 3 to 2, without either screen
        // being reopened.
        waitUntil(() -> adapter(list).getData().size() == 2);
        waitUntil(() -> texts(tab(main, 0)).equals(
                Arrays.asList("阳光花园", "1号楼", "2", "2号楼", "1", "3号楼", "0")));
    }

    @Test
    public void refusingAParkingSpaceNeedsAReasonAndClosesTheDetail() {
        IdentificationListActivity list = openList(1, "地下车库");
        assertTrue(visibleTexts(list.getWindow().getDecorView()).containsAll(Arrays.asList("B1-001", "B1-015")));
        ParkingSpaceIdentificationActivity detail = openDetail(list, "张三");
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("张三",
                "13900000101", "B1-001", "2024-05-11 10:20:00", "自用")));

        tap(detail.getWindow().getDecorView(), "拒绝");
        // An empty reason is refused with a toast. The same dialog is still the latest one, so no
        // new dialog replaced it.
        AlertDialog dialog = submitReason(detail, "");
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        tap(detail.getWindow().getDecorView(), "拒绝");
        // The second tap on "拒绝" shows the dialog again, and submitReason reads the refuseDialog
        // field again to reach it.
        submitReason(detail, "车位号不符");
        waitUntil(() -> ShadowToast.showedToast("已拒绝"));
        assertTrue(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // 地下车库 goes from 2 entries, B1-001 and B1-015, to 1, and 周八 is the one left.
        waitUntil(() -> adapter(list).getData().size() == 1);
        assertTrue(visibleTexts(list.getWindow().getDecorView()).contains("周八"));
    }

    @Test
    public void aDecisionReloadsTheOpenListByBroadcast() {
        IdentificationListActivity list = openList(0, "1号楼");
        ResidentIdentificationActivity detail = openDetail(list, "李四");

        tap(detail.getWindow().getDecorView(), "拒绝");
        submitReason(detail, "非本楼住户");
        waitUntil(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("已拒绝"));
        // 1号楼 goes from 3 applicants to 2. The list was opened without going through
        // openIdentification's main screen in this test, and it updates while only the detail was
        // acted on.
        waitUntil(() -> adapter(list).getData().size() == 2);
        List<String> texts = visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("张三") && !texts.contains("李四"));
    }

    /** Logs in as the admin of p1 and taps the identification tile of the home tab. */
    private IdentificationMainActivity openIdentification() {
        // 13800000001 is the p1 admin's phone, as the method comment says.
        MainActivity home = logIn("13800000001");
        // Waits until something after the login has filled in App.communityName, which startServer
        // cleared.
        waitUntil(() -> App.communityName != null);
        FragmentCommunityBinding binding = field(fragment(home, CommunityFragment.class), "binding");
        binding.identificationManagement.performClick();
        IdentificationMainActivity main = followIntent(home);
        // Both tabs must have data before any caller taps a row in them.
        waitUntil(() -> adapter(tab(main, 0)).getData().size() > 0 && adapter(tab(main, 1)).getData().size() > 0);
        return main;
    }

    private IdentificationListActivity openList(int type, String place) {
        return openList(openIdentification(), type, place);
    }

    /** Taps the count row of a building (type 0) or parking lot (type 1). */
    private IdentificationListActivity openList(IdentificationMainActivity main, int type, String place) {
        // tap climbs from the place's text view to its clickable row.
        tap(tab(main, type).getView(), place);
        IdentificationListActivity list = followIntent(main);
        waitUntil(() -> adapter(list).getData().size() > 0);
        return list;
    }

    /**
     * T lets the caller pick ResidentIdentificationActivity or ParkingSpaceIdentificationActivity.
     * The detail loads asynchronously, so the method waits until the name shows.
     */
    private <T extends Activity> T openDetail(IdentificationListActivity list, String name) {
        tap(list.getWindow().getDecorView(), name);
        T detail = followIntent(list);
        waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains(name));
        return detail;
    }

    /** Types the reason into the refuse dialog that is showing and taps its submit button. */
    private static AlertDialog submitReason(Activity detail, String reason) {
        AlertDialog dialog = field(detail, "refuseDialog");
        ((EditText) dialog.findViewById(R.id.input_view)).setText(reason);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the toast, or the dismiss and request that the click posts, is processed before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static IdentificationMainFragment tab(IdentificationMainActivity main, int type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by their "type" argument, not by their position among the
            // fragments.
            if (f instanceof IdentificationMainFragment && f.getArguments().getInt("type") == type) {
                return (IdentificationMainFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static BaseQuickAdapter<?, ?> adapter(Object screen) {
        // Screens and tab fragments alike keep their BaseQuickAdapter in a field named adapter.
        return field(screen, "adapter");
    }

    private static List<String> texts(Fragment fragment) {
        // Idles first so pending adapter updates reach the views before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return visibleTexts(fragment.getView());
    }
}
