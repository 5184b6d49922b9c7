// Stand-in for flutter_webrtc's AnyThreadSink.
package com.cloudwebrtc.webrtc.utils;

import messaging.EventSink;

/** An event sink fed on the main thread; a is that event. */
public class AnyThreadSink {
    public final EventSink sink;

    public AnyThreadSink(EventSink sink) {
        this.sink = sink;
    }

    public static void a(AnyThreadSink wrapper, Object event) {
        wrapper.sink.success(event);
    }
}
