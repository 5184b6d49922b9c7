// Stand-in for url_launcher_android's WebViewActivity.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;

/** Shows the page of the intent's url in a web view, with its JavaScript/DOM-storage flags and headers. */
public class WebViewActivity extends Activity {
    /** The close-broadcast action; openUrl reads it, nothing here uses its value. */
    public static final String ACTION_CLOSE = "close action";
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("enableJavaScript", false));
        webView.getSettings().setDomStorageEnabled(getIntent().getBooleanExtra("enableDomStorage", false));
        Map<String, String> headers = new HashMap<>();
        Bundle bundle = getIntent().getBundleExtra("com.android.browser.headers");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                headers.put(key, bundle.getString(key));
            }
        }
        webView.loadUrl(getIntent().getStringExtra("url"), headers);
    }
}
