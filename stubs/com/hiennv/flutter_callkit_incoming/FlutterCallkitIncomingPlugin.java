// Stand-in for flutter_callkit_incoming's FlutterCallkitIncomingPlugin (its event handler).
package com.hiennv.flutter_callkit_incoming;

import java.util.Map;

import messaging.EventSink;
import messaging.StreamHandler;

/** The callkit plugin; its events go to Dart through the EventCallbackHandler. */
public class FlutterCallkitIncomingPlugin {
    /** The event stream to Dart: a sends a call event while Dart listens. */
    public static class EventCallbackHandler implements StreamHandler {
        public EventSink sink;

        @Override
        public void onListen(Object arguments, EventSink events) {
            sink = events;
        }

        @Override
        public void onCancel(Object arguments) {
            sink = null;
        }

        public static void a(EventCallbackHandler handler, Map body) {
            EventSink events = handler.sink;
            if (events != null) {
                events.success(body);
            }
        }
    }
}
