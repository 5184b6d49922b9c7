/*
 * Cancels work in one of two ways picked by kind. Kind 0 posts a TaskRunner wrapping a Transcoder
 * to a Handler, so the cancel runs on that handler's thread. Any other kind raises a shared
 * AtomicBoolean and then cancels whatever Cancellable an AtomicReference holds at that moment.
 */
package app.audio.wav;

import android.os.Handler;

import app.task.TaskRunner;

import exporting.Cancellable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import transcoding.Transcoder;

public final class CancelHandle implements Cancellable {
    public final int kind;
    public final Object handlerOrFlag;
    public final Object transcoderOrRef;

    public CancelHandle(int kind, Object handlerOrFlag, Object transcoderOrRef) {
        this.kind = kind;
        this.handlerOrFlag = handlerOrFlag;
        this.transcoderOrRef = transcoderOrRef;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                Handler handler = (Handler) this.handlerOrFlag;
                Transcoder transcoder = (Transcoder) this.transcoderOrRef;
                handler.post(new TaskRunner(transcoder, 11));
                return;
            default:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.handlerOrFlag;
                AtomicReference atomicReference = (AtomicReference) this.transcoderOrRef;
                // The flag is raised before the reference is read, so work that has not yet
                // published its Cancellable still sees the flag when it checks it.
                atomicBoolean.set(true);
                Cancellable cancellable = (Cancellable) atomicReference.get();
                if (cancellable != null) {
                    cancellable.cancel();
                    return;
                }
                return;
        }
    }
}
