/*
 * Receives a single argument and turns it into a PendingCallback posted on the RequestRecord's
 * handler, carrying the request id, call and result along. With kind 0 the argument is treated as
 * waveform data; with any other kind it is treated as a failure.
 */
package app.media;

import kotlin.Unit;

import Z6.l_2;

import java.util.Map;

public final class ResultDispatcher implements l_2 {
    public final int kind;
    public final RequestRecord plugin;
    public final String requestId;
    public final Y2.WaveformJob call;
    public final E5.k_2 result;

    public ResultDispatcher(RequestRecord plugin, String requestId, Y2.WaveformJob call, E5.k_2 result, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.requestId = requestId;
        this.call = call;
        this.result = result;
    }

    @Override
    public final Object b(Object arg1) {
        // The cast follows kind, not the argument's actual type, so a mismatched argument throws
        // ClassCastException here.
        switch (kind) {
            case 0:
                invoke((Map) arg1);
                break;
            default:
                invoke((Throwable) arg1);
                break;
        }
        return Unit.INSTANCE;
    }

    public final void invoke(Map<?, ?> waveformData) {
        RequestRecord requestRecord = this.plugin;
        // The data path builds its PendingCallback with mode 3 and the map before the result.
        requestRecord.handler.post(new app.webview.callbacks.PendingCallback(requestRecord, this.requestId, this.call, this.result, waveformData, 3));
    }

    public final void invoke(Throwable throwable) {
        RequestRecord requestRecord = this.plugin;
        // The failure path uses mode 2 and passes the throwable before the result.
        requestRecord.handler.post(new app.webview.callbacks.PendingCallback(requestRecord, this.requestId, this.call, throwable, this.result, 2));
    }
}
