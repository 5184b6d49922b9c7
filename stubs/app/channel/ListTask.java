// Stand-in for a plugin's pending list reply (library unknown).
package app.channel;

import channels.Logger2;

/** The Dart result a list answer goes to. */
public class ListTask {
    public final Logger2 result;

    public ListTask(Logger2 result) {
        this.result = result;
    }
}
