// Stand-in for flutter_secure_storage's Android options, read from a call's "options" map.
package securestorage;

import java.util.Map;

/** The options the Dart side sends with each call; booleans may come as Boolean or as "true"/"false". */
public final class StorageOptions {
    public final String sharedPreferencesName;
    public final String preferencesKeyPrefix;
    public final boolean resetOnError;
    public final boolean skipEncryption;
    public final boolean forceDecryption;
    public final boolean enforceBiometrics;
    public final boolean biometricOnly;

    public StorageOptions(Map<?, ?> options) {
        sharedPreferencesName = text(options, "sharedPreferencesName", "FlutterSecureStorage");
        preferencesKeyPrefix = text(options, "preferencesKeyPrefix", "flutter_secure_storage");
        resetOnError = flag(options, "resetOnError");
        skipEncryption = flag(options, "skipEncryption");
        forceDecryption = flag(options, "forceDecryption");
        enforceBiometrics = flag(options, "enforceBiometrics");
        biometricOnly = flag(options, "biometricOnly");
    }

    /** Biometric storage keeps its key under its own alias and its entries in its own file. */
    public String aliasSuffix() {
        return enforceBiometrics ? "_biometric" : "";
    }

    private static String text(Map<?, ?> options, String name, String fallback) {
        Object value = options == null ? null : options.get(name);
        return value == null || value.toString().isEmpty() ? fallback : value.toString();
    }

    private static boolean flag(Map<?, ?> options, String name) {
        return options != null && Boolean.parseBoolean(String.valueOf(options.get(name)));
    }
}
