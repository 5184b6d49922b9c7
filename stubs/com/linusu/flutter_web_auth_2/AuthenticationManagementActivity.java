// Stand-in for flutter_web_auth_2's AuthenticationManagementActivity.
package com.linusu.flutter_web_auth_2;

import android.app.Activity;

/** The activity that runs an authentication tab. */
public class AuthenticationManagementActivity extends Activity {
}
