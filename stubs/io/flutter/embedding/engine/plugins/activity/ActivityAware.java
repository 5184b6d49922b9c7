// Flutter host stand-in: Flutter's ActivityAware (the activity handed over directly).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** A plugin that is told when the engine's activity comes and goes. */
public interface ActivityAware {
    void onAttachedToActivity(Activity activity);

    void onDetachedFromActivity();
}
