// Stand-in for firebase_core's FlutterFirebasePlugin.
package io.flutter.plugins.firebase.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What the Firebase plugins share: the apps' custom auth domains and a cached thread pool. */
public interface FlutterFirebasePlugin {
    Map<String, String> customAuthDomain = new HashMap<>();
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
