/*
 * Bridges transcoder callbacks to a thread blocked on a CountDownLatch. Each callback counts the
 * latch down once. A failure is first stored in the shared AtomicReference, so the waiter can tell
 * error from success after await returns.
 */
package app.audio.wav;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

import transcoding.ExportFailure;
import transcoding.ExportSummary;
import transcoding.MediaComposition;
import transcoding.TranscoderListener;

public final class CompositionListener implements TranscoderListener {
    public final CountDownLatch latch;
    public final AtomicReference errorRef;

    public CompositionListener(CountDownLatch latch, AtomicReference errorRef) {
        this.latch = latch;
        this.errorRef = errorRef;
    }

    @Override
    public final void onError(MediaComposition composition, ExportSummary exportResult, ExportFailure exportException) {
        Intrinsics.checkNotNullParameter(composition, "composition");
        // The exception is stored before countDown so that the released thread already sees it.
        this.errorRef.set(exportException);
        this.latch.countDown();
    }

    @Override
    public final void onCompleted(MediaComposition composition, ExportSummary exportResult) {
        Intrinsics.checkNotNullParameter(composition, "composition");
        this.latch.countDown();
    }
}
