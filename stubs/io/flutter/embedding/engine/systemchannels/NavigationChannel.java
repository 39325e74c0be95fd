package io.flutter.embedding.engine.systemchannels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Flutter embedding: the channel that tells the Dart side which route to show.
 * With no Dart side, the routes pushed are kept in order and can be read back. Only the members
 * this app (and its tests) call.
 */
public class NavigationChannel {
    private final List<String> pushedRoutes = new ArrayList<>();

    public void pushRoute(String route) {
        pushedRoutes.add(route);
    }

    public List<String> getPushedRoutes() {
        return Collections.unmodifiableList(pushedRoutes);
    }
}
