package com.smart.community.property.account;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Sends routes to the Flutter engine that AndroidFlutterActivity shows.
 */
public final class FlutterRouter {
    private static final String ENGINE_ID = "default_engin_id";

    private FlutterRouter() {
    }

    /**
     * Does nothing when no engine is cached under the id.
     */
    public static void navigate(String route) {
        FlutterEngine engine = FlutterEngineCache.getInstance().get(ENGINE_ID);
        if (engine != null) {
            engine.getNavigationChannel().pushRoute(route);
        }
    }
}
