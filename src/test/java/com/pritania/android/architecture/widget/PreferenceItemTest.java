/*
 * Checks under Robolectric that a PreferenceItem takes its title and content from XML attributes,
 * and that PreferenceItemBindingAdapter can change them afterwards. The test inflates one item
 * with a title and content and replaces both through the adapter. It then builds a second item of
 * the number type to confirm that its content still reads back as the same text.
 */
package com.pritania.android.architecture.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;

import com.pritania.android.architecture.R;
import com.pritania.android.architecture.bindingadapter.PreferenceItemBindingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceItemTest {

    @Test
    public void showsTitleAndContentFromItsAttributesAndBindings() {
        // setup drives the activity through its lifecycle, so the item gets a live, themed
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "小区")
                .addAttribute(R.attr.content, "阳光花园")
                .build();
        PreferenceItem item = new PreferenceItem(activity, attrs);
        assertEquals("小区", item.getTitle().toString());
        assertEquals("阳光花园", item.getContent().toString());

        // A title equal to the current content is still a new title.
        PreferenceItemBindingAdapter.setTitle(item, "阳光花园");
        assertEquals("阳光花园", item.getTitle().toString());
        PreferenceItemBindingAdapter.setText(item, "翠湖小区");
        // Content is read through the adapter's getter rather than getContent, so the adapter's
        // read path is covered too.
        assertEquals("翠湖小区", PreferenceItemBindingAdapter.getContentString(item));

        // The number type shows its content as plain text too.
        PreferenceItem number = new PreferenceItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.type, "number")
                .addAttribute(R.attr.content, "12")
                .build());
        assertEquals("12", number.getContent().toString());
    }
}
