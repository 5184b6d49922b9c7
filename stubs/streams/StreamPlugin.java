// Stand-in for a Flutter plugin with an event stream.
package streams;

import messaging.BufferedEventSink;

/** A plugin with the sink of its event stream, set while listened to. */
public class StreamPlugin {
    public BufferedEventSink eventSink;
}
