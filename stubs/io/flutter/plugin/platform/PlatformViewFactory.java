// Flutter host stand-in: Flutter's PlatformViewFactory.
package io.flutter.plugin.platform;

import android.content.Context;

/** Flutter's PlatformViewFactory: makes a platform view for an id and creation arguments. */
public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
