// Stand-in for androidx.biometric's BiometricPrompt: no user, so it answers at once.
package securestorage;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/** Authenticates at once when the device is secure and can authenticate with the options' authenticators, else fails. */
public final class BiometricPrompt {
    private BiometricPrompt() {
    }

    public static void authenticate(Context context, StorageOptions options, AuthResultListener listener) {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        // 15 is BIOMETRIC_STRONG; 32783 adds DEVICE_CREDENTIAL. A device with no screen lock can't authenticate.
        if (manager != null && manager.canAuthenticate(options.biometricOnly ? 15 : 32783) == BiometricManager.BIOMETRIC_SUCCESS
                && keyguard != null && keyguard.isDeviceSecure()) {
            listener.onSuccess(null);
        } else {
            listener.onError(new Exception("Biometric authentication is not available"));
        }
    }
}
