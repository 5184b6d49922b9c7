// Stand-in for flutter_webrtc's AnyThreadResult.
package com.cloudwebrtc.webrtc.utils;

import channels.Logger2;

/** A Dart result answered on the main thread; b is that answer. */
public class AnyThreadResult {
    public final Logger2 result;

    public AnyThreadResult(Logger2 result) {
        this.result = result;
    }

    public static void b(AnyThreadResult wrapper, Object value) {
        wrapper.result.success(value);
    }
}
