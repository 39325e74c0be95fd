/*
 * Opens a complaint work order's detail through WorkOrderTestCase's helpers and taps its only
 * record row, which starts ImagePreviewActivity. The test checks that the preview's path is the
 * seeded photo on this test's server and that the photo replaces the placeholder once loaded. It
 * also checks that the status bar is black and that the topbar's first child, the back view,
 * finishes the screen.
 */
package com.smart.community.property.imgpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pritania.community.property.R;
import com.smart.community.property.databinding.ActivityImagePreviewBinding;
import com.smart.community.property.databinding.ActivityWorkOrderDetailBinding;
import com.smart.community.property.workorder.WorkOrderDetailActivity;
import com.smart.community.property.workorder.WorkOrderTestCase;

import org.junit.Test;

public class ImagePreviewTest extends WorkOrderTestCase {

    @Test
    public void resolveImageOpensFullScreenAndBackCloses() {
        WorkOrderDetailActivity detail = openDetail(openTile(R.id.complaint_management), 0, 2, "垃圾清运不及时");
        ActivityWorkOrderDetailBinding detailBinding = field(detail, "binding");
        // The detail's record list must show exactly one row before the tap.
        waitUntil(() -> detailBinding.recordRecycler.getChildCount() == 1);
        detailBinding.recordRecycler.getChildAt(0).performClick();

        ImagePreviewActivity preview = followIntent(detail);
        ImagePreviewViewModel viewModel = field(preview, "viewModel");
        // The path combines this test's server URL, which changes each run, with the seeded file's
        // path.
        assertEquals(server.url() + "/files/seed/wo18-over-1.png", viewModel.getPath().getValue());
        ActivityImagePreviewBinding binding = field(preview, "binding");
        ImageView photo = (ImageView) ((ViewGroup) binding.getRoot()).getChildAt(0);
        // The image first shows the placeholder resource. The wait ends when a drawable not
        // created from that resource is in place.
        waitUntil(() -> photo.getDrawable() != null
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != com.smart.community.common.R.drawable.default_image_place_holder);
        assertEquals(Color.BLACK, preview.getWindow().getStatusBarColor());

        // The back view is the topbar's first child, found by position because the test has no id
        // for it.
        View back = ((ViewGroup) binding.topbar).getChildAt(0);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(preview.isFinishing());
    }
}
