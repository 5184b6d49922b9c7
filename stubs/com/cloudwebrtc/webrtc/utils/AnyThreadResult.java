// Stand-in for flutter_webrtc's AnyThreadResult.
package com.cloudwebrtc.webrtc.utils;

import android.os.Handler;
import android.os.Looper;
import app.logging.Logger2;
import app.rtsp.TaskDispatcher;

/** A Dart result that may be answered from any thread: the answer goes to the wrapped result on the main thread. */
public class AnyThreadResult implements Logger2 {
    public final channels.Logger2 result;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadResult(channels.Logger2 result) {
        this.result = result;
    }

    @Override
    public void success(Object value) {
        handler.post(new TaskDispatcher(5, this, value));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        handler.post(() -> result.error(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        handler.post(result::notImplemented);
    }

    public static void deliverSuccess(AnyThreadResult wrapper, Object value) {
        wrapper.result.success(value);
    }
}
