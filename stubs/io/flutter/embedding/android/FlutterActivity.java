package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Stand-in for the Flutter embedding: an activity hosting the engine cached under the
 * "cached_engine_id" extra. With no engine there yet, it starts one and caches it. The stand-in UI
 * (an empty view in place of the Flutter view) shows at once, so onFlutterUiDisplayed is called at
 * the end of onCreate. Only the members this app calls.
 */
public class FlutterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getIntent().getStringExtra("cached_engine_id");
        FlutterEngine flutterEngine = FlutterEngineCache.getInstance().get(engineId);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            FlutterEngineCache.getInstance().put(engineId, flutterEngine);
        }
        setContentView(new FrameLayout(this));
        onFlutterUiDisplayed();
    }

    public void onFlutterUiDisplayed() {
    }
}
