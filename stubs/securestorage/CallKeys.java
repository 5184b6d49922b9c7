// Stand-in for flutter_secure_storage's key naming.
package securestorage;

import channel.MethodInvocation;

/** The stored name of a call's key: the store's prefix, "_", the key. */
public final class CallKeys {
    private CallKeys() {
    }

    public static String keyFor(SecureStore store, MethodInvocation call) {
        return store.options.preferencesKeyPrefix + "_" + call.argument("key");
    }
}
