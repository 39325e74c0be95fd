/*
 * Checks that starting the Flutter screen with a route leaves that route, pushed exactly once, on
 * the navigation channel of the cached engine after the test follows the start intent.
 */
package com.smart.community.property;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import io.flutter.embedding.engine.FlutterEngineCache;

public class AndroidFlutterActivityTest extends AppTestCase {

    @Test
    public void routeReachesTheEngineOnceTheUiShows() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidFlutterActivity.start(host, "/repair/list");
        followIntent(host);

        assertEquals(Collections.singletonList("/repair/list"), FlutterEngineCache.getInstance()
                .get("default_engin_id").getNavigationChannel().getPushedRoutes());
    }
}
