// Flutter host stand-in: Flutter's FlutterActivity.
package embedding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Flutter's FlutterActivity: onCreate builds the engine and hands it to configureFlutterEngine;
 * activity results that a subclass passes up go to the listeners plugins registered.
 */
public class FlutterActivity extends Activity {
    protected FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        io.flutter.plugins.GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (flutterEngine != null) {
            flutterEngine.onActivityResult(requestCode, resultCode, data);
        }
    }
}
