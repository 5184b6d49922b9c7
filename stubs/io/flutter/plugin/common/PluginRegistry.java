// Flutter host stand-in: Flutter's PluginRegistry.
package io.flutter.plugin.common;

import android.content.Intent;

/** Flutter's PluginRegistry: here only its activity-result listener type. */
public interface PluginRegistry {
    /** Gets activity results that the activity itself doesn't handle; true when it took one. */
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
