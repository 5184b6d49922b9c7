// Flutter host stand-in: Flutter's EventChannel.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import messaging.BinaryMessenger;
import messaging.BufferedEventSink;
import messaging.StreamHandler;
import t6.q_2;

/**
 * Flutter's EventChannel over this host's messenger. The Dart side starts and stops the stream
 * with the method calls "listen" and "cancel"; each event goes to it as an envelope like a method
 * reply ([event], or [code, message, details] for an error), and the end of the stream as null.
 */
public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        AtomicReference<Sink> active = new AtomicReference<>();
        messenger.setMessageHandler(name, (message, reply) -> {
            q_2 call = (q_2) message;
            if ("listen".equals(call.a)) {
                Sink previous = active.getAndSet(new Sink());
                if (previous != null) {
                    previous.ended = true;
                    handler.onCancel(null);
                }
                handler.onListen(call.b, active.get());
                reply.reply(Collections.singletonList(null));
            } else if ("cancel".equals(call.a)) {
                Sink previous = active.getAndSet(null);
                if (previous == null) {
                    reply.reply(Arrays.asList("error", "No active stream to cancel", null));
                    return;
                }
                previous.ended = true;
                handler.onCancel(call.b);
                reply.reply(Collections.singletonList(null));
            } else {
                reply.reply(null);
            }
        });
    }

    /** The sink of one listen: it sends until the stream ends or is cancelled. */
    private final class Sink implements BufferedEventSink {
        volatile boolean ended;

        @Override
        public void success(Object event) {
            if (!ended) {
                messenger.send(name, Collections.singletonList(event), null);
            }
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            if (!ended) {
                messenger.send(name, Arrays.asList(errorCode, errorMessage, errorDetails), null);
            }
        }

        @Override
        public void endOfStream() {
            if (!ended) {
                ended = true;
                messenger.send(name, null, null);
            }
        }
    }
}
