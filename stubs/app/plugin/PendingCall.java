// Stand-in for a plugin's pending call: its result and the value to answer with.
package app.plugin;

import app.channel.ReplyCallback;

/** A result and its value. */
public class PendingCall {
    public ReplyCallback result;
    public Object value;
}
