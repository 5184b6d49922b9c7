// Flutter host stand-in: Flutter's MethodChannel.
package methodchannel;

import E5.k_2;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import messaging.BinaryMessenger;
import t6.q_2;
import t6.r_2;

/**
 * Flutter's MethodChannel over this host's messenger. A call arrives as a t6.q_2; the reply is an
 * envelope: a one-element list holding the success value, a three-element list
 * [code, message, details] for an error, or null when the method is not implemented.
 */
public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(r_2 handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            q_2 call = (q_2) message;
            k_2 result = new EnvelopeResult(reply);
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }

    /** Turns a reply envelope back into the result calls it stands for. */
    public static void decode(Object envelope, channels.Logger2 result) {
        if (envelope == null) {
            result.notImplemented();
            return;
        }
        List<?> list = (List<?>) envelope;
        if (list.size() == 1) {
            result.success(list.get(0));
        } else {
            result.error((String) list.get(0), (String) list.get(1), list.get(2));
        }
    }

    /** The result handed to a handler: its first answer goes back as an envelope. */
    private static final class EnvelopeResult implements k_2 {
        private final BinaryMessenger.Reply reply;
        private final AtomicBoolean answered = new AtomicBoolean();

        EnvelopeResult(BinaryMessenger.Reply reply) {
            this.reply = reply;
        }

        @Override
        public void success(Object value) {
            answer(Collections.singletonList(value));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer(Arrays.asList(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void notImplemented() {
            answer(null);
        }

        private void answer(Object envelope) {
            if (!answered.compareAndSet(false, true)) {
                throw new IllegalStateException("Reply already submitted");
            }
            reply.reply(envelope);
        }
    }
}
