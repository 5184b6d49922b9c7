// Stand-in for flutter_secure_storage's biometric-to-biometric migration state.
package securestorage;

import android.content.SharedPreferences;

/** A migration in progress: the store, the file it moves to, and where its outcome goes. */
public final class BiometricMigration {
    /** The outcome of a migration. */
    public interface Completion {
        void setResult(Object result);

        void setError(Exception error);
    }

    public final SecureStore store;
    public final SharedPreferences targetPreferences;
    public final Completion completion;

    public BiometricMigration(SecureStore store, SharedPreferences targetPreferences, Completion completion) {
        this.store = store;
        this.targetPreferences = targetPreferences;
        this.completion = completion;
    }
}
