// Stand-in for flutter_web_auth_2's launcher of an auth flow in a custom tab.
package launchers;

import android.content.Intent;
import android.net.Uri;
import browser.SessionHandle;
import com.linusu.flutter_web_auth_2.AuthenticationManagementActivity;
import results.ResultLauncher;
import tabs.TabLauncher;

/** Launches the auth URL in the custom tab's intent. */
public class ActivityBinding implements TabLauncher {
    public final SessionHandle session;
    public final int kind;

    public ActivityBinding(SessionHandle session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void launchAuthentication(AuthenticationManagementActivity activity, ResultLauncher launcher, Uri url,
                                     String redirectHost, String redirectPath) {
        launch(launcher, url);
    }

    @Override
    public void launchRedirectScheme(AuthenticationManagementActivity activity, ResultLauncher launcher, Uri url,
                                     String redirectScheme) {
        launch(launcher, url);
    }

    @Override
    public Intent getIntent() {
        return session.intent;
    }

    private void launch(ResultLauncher launcher, Uri url) {
        session.intent.setData(url);
        launcher.launch(session.intent);
    }
}
