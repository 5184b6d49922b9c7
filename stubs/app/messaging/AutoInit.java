// Stand-in for FirebaseMessaging's AutoInit.
package app.messaging;

/** Whether auto-init is enabled, and the messaging instance it syncs. */
public class AutoInit {
    public final Object messaging;
    public boolean enabled;

    public AutoInit(Object messaging, boolean enabled) {
        this.messaging = messaging;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
