/*
 * Checks the first-run guide pager: it has four pages, the close button shows only on the last
 * one, back does not leave the guide, and closing it opens SMS login and records that the guide
 * was seen.
 */
package com.smart.community.property.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pritania.community.property.R;
import com.smart.community.property.AppTestCase;
import com.smart.community.property.login.LoginVerCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void closeButtonShowsOnLastPageOnlyAndRoutesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.view_pager);
        View close = splash.findViewById(R.id.close_button);
        assertEquals(4, pager.getAdapter().getCount());

        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, close.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, close.getVisibility());

        // Back on the guide leaves the activity running.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        pager.setCurrentItem(3);
        close.performClick();
        assertTrue(splash.isFinishing());
        assertTrue(followIntent(splash) instanceof LoginVerCodeActivity);
        // The preference is read with a default of true, so the assertion also fails if the key
        // was never written.
        assertFalse(splash.getSharedPreferences("splash", 0).getBoolean("show_splash", true));
    }
}
