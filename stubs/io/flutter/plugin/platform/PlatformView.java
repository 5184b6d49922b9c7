// Flutter host stand-in: Flutter's PlatformView.
package io.flutter.plugin.platform;

import android.view.View;

/** Flutter's PlatformView: a native view shown inside the Flutter UI. */
public interface PlatformView {
    View getView();

    void dispose();
}
