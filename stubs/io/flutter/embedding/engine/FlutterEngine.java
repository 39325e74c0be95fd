package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.systemchannels.NavigationChannel;

/**
 * Stand-in for the Flutter embedding: an engine with no Dart side, holding its navigation channel.
 * Only the members this app (and its tests) call.
 */
public class FlutterEngine {
    private final NavigationChannel navigationChannel = new NavigationChannel();

    public FlutterEngine(Context context) {
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }
}
