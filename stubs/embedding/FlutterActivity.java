// Flutter host stand-in: Flutter's FlutterActivity.
package embedding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * Flutter's FlutterActivity: onCreate builds the engine, hands it to configureFlutterEngine (which
 * registers the app's plugins) and attaches the plugins to this activity; onDestroy detaches them.
 * Activity results that a subclass passes up go to the listeners plugins registered.
 */
public class FlutterActivity extends Activity {
    protected FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().attachToActivity(this);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        super.onDestroy();
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The Flutter view is attached by now: it sends the device's locales to Dart.
        flutterEngine.localizationPlugin.applyLocales(getResources().getConfiguration());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (flutterEngine != null) {
            flutterEngine.onActivityResult(requestCode, resultCode, data);
        }
    }
}
