// Stand-in for flutter_webrtc's AnyThreadSink.
package com.cloudwebrtc.webrtc.utils;

import android.os.Handler;
import android.os.Looper;
import app.rtsp.TaskDispatcher;
import messaging.EventSink;

/** An event sink that may be fed from any thread: the events go to the wrapped sink on the main thread. */
public class AnyThreadSink implements EventSink {
    public final EventSink sink;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadSink(EventSink sink) {
        this.sink = sink;
    }

    @Override
    public void success(Object event) {
        handler.post(new TaskDispatcher(6, this, event));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        handler.post(() -> sink.error(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void endOfStream() {
        handler.post(sink::endOfStream);
    }

    public static void deliverSuccess(AnyThreadSink wrapper, Object event) {
        wrapper.sink.success(event);
    }
}
