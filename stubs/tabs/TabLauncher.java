// Stand-in for flutter_web_auth_2's launcher of an authentication tab.
package tabs;

import android.content.Intent;
import android.net.Uri;
import com.linusu.flutter_web_auth_2.AuthenticationManagementActivity;
import results.ResultLauncher;

/** Launches an authentication tab. */
public interface TabLauncher {
    void launchAuthentication(AuthenticationManagementActivity activity, ResultLauncher launcher, Uri url,
                              String redirectHost, String redirectPath);

    void launchRedirectScheme(AuthenticationManagementActivity activity, ResultLauncher launcher, Uri url,
                              String redirectScheme);

    Intent getIntent();
}
