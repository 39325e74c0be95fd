/*
 * A FlutterActivity that opens on a cached Flutter engine, which it keeps alive after it is
 * destroyed, and goes to the route it was started with. It navigates once the first Flutter frame
 * has been shown, so the engine's UI is up before the route is handed to FlutterRouter.
 */
package com.smart.community.property;

import android.content.Context;
import android.content.Intent;

import com.github.a.a.e_2;
import com.smart.community.common.R;
import com.smart.community.property.account.FlutterRouter;

import io.flutter.embedding.android.FlutterActivity;

public class AndroidFlutterActivity extends FlutterActivity {
    private e_2 statusBarStyler;

    public static void start(Context context, String route) {
        context.startActivity(new Intent(context, AndroidFlutterActivity.class)
                .putExtra("cached_engine_id", "default_engin_id")
                .putExtra("extra_route", route)
                .putExtra("destroy_engine_with_activity", false));
    }

    @Override
    public void onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed();
        statusBarStyler = new e_2(this);
        statusBarStyler.a(R.color.white, true, false);
        // The route comes from the extra set in start; if the activity was launched some other
        // way, the value passed may be null.
        FlutterRouter.navigate(getIntent().getStringExtra("extra_route"));
    }
}
