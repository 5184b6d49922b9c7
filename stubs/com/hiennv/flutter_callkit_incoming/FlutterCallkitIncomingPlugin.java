// Stand-in for flutter_callkit_incoming's FlutterCallkitIncomingPlugin (the incoming call and its event).
package com.hiennv.flutter_callkit_incoming;

import android.os.Handler;
import android.os.Looper;
import app.rtsp.TaskDispatcher;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import java.util.LinkedHashMap;
import java.util.Map;
import messaging.EventSink;
import messaging.StreamHandler;
import methodchannel.MethodChannel;

/**
 * On flutter_callkit_incoming, showCallkitIncoming {id, nameCaller, handle, ...} shows an incoming
 * call; its event {event: ACTION_CALL_INCOMING, body: the call's params} goes to Dart on
 * flutter_callkit_incoming_events while Dart listens.
 */
public class FlutterCallkitIncomingPlugin implements FlutterPlugin {
    public static final String CHANNEL = "flutter_callkit_incoming";
    public static final String EVENTS = "flutter_callkit_incoming_events";
    public static final String ACTION_CALL_INCOMING = "com.hiennv.flutter_callkit_incoming.ACTION_CALL_INCOMING";
    public final EventCallbackHandler eventHandler = new EventCallbackHandler();
    private MethodChannel channel;
    private EventChannel events;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        events = new EventChannel(binding.getBinaryMessenger(), EVENTS);
        events.setStreamHandler(eventHandler);
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler((call, reply) -> {
            E5.k_2 result = (E5.k_2) reply;
            if (call.a.equals("showCallkitIncoming")) {
                eventHandler.send(ACTION_CALL_INCOMING, (Map) call.b);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        events.setStreamHandler(null);
    }

    /** The event stream to Dart: send posts a call event, a hands it to the sink while Dart listens. */
    public static class EventCallbackHandler implements StreamHandler {
        public EventSink sink;
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void onListen(Object arguments, EventSink events) {
            sink = events;
        }

        @Override
        public void onCancel(Object arguments) {
            sink = null;
        }

        public void send(String event, Map body) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("event", event);
            data.put("body", body);
            main.post(new TaskDispatcher(7, this, data));
        }

        public static void deliverEvent(EventCallbackHandler handler, Map body) {
            EventSink events = handler.sink;
            if (events != null) {
                events.success(body);
            }
        }
    }
}
