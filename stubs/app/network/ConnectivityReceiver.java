// Stand-in for an unknown library's connectivity receiver.
package app.network;

import android.content.BroadcastReceiver;

/** A connectivity receiver with its state and the owner it updates. */
public abstract class ConnectivityReceiver extends BroadcastReceiver {
    public final State state = new State();
    public Owner owner;

    /** Whether the receiver is active. */
    public static class State {
        public volatile boolean active;
    }

    /** The owner of the receiver. */
    public static class Owner {
        public Target target;
    }

    /** What the receiver updates. */
    public interface Target {
        void update(int reason, boolean connected);
    }
}
