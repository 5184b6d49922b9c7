/*
 * Checks the error codes FailureTask reports for failed jobs, and that each request is answered
 * only once. renderCode registers an ErrorReporter under r, with its started flag set from the
 * cancelled argument, and runs FailureTask with the given kind. extractCode does the same for a
 * pending WAV callback under x, with kind 4. Each helper returns the first code the result
 * recorded. The result adds success or the error code to codes.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import app.audio.wav.PendingWavCallback;
import app.audio.wav.TranscodeException;
import app.export.ErrorReporter;
import app.export.ProcessingException;
import app.export.RenderException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Error codes of failed jobs, and their once-only delivery. */
@RunWith(RobolectricTestRunner.class)
public class FailureTaskTest {
    private final RequestRecord plugin = new RequestRecord(RuntimeEnvironment.getApplication());
    private final List<String> codes = new ArrayList<>();

    private final E5.k_2 result = new E5.k_2() {
        @Override
        public void success(Object value) {
            codes.add("success");
        }

        @Override
        public void error(String code, String message, Object details) {
            codes.add(code);
        }

        @Override
        public void notImplemented() {
        }
    };

    private String renderCode(Throwable error, boolean cancelled, int kind) {
        codes.clear();
        ErrorReporter reporter = new ErrorReporter(result);
        // Setting started to true is expected to make the task report CANCELED whatever the error
        // is.
        reporter.started.set(cancelled);
        plugin.pendingErrorReporters.put("r", reporter);
        // Run directly rather than posted, so codes already holds the answer on return.
        new FailureTask(plugin, "r", error, kind).run();
        return codes.get(0);
    }

    private String extractCode(Throwable error, boolean cancelled) {
        codes.clear();
        plugin.pendingWavCallbacks.put("x", new PendingWavCallback(result, new AtomicBoolean(cancelled)));
        new FailureTask(plugin, "x", error, 4).run();
        return codes.get(0);
    }

    @Test
    public void renderErrorsMapToTheirCodesAndCancelWins() {
        // For kind 0, ProcessingException maps to CODEC_RESOURCE_EXHAUSTED, RenderException to
        // ENCODER_NOT_SUPPORTED, and any other error to RENDER_ERROR.
        assertEquals("CODEC_RESOURCE_EXHAUSTED", renderCode(new ProcessingException("busy", null), false, 0));
        assertEquals("ENCODER_NOT_SUPPORTED", renderCode(new RenderException("no encoder", null), false, 0));
        assertEquals("RENDER_ERROR", renderCode(new IllegalStateException(), false, 0));
        assertEquals("CANCELED", renderCode(new RenderException("no encoder", null), true, 0));
        // Kind 1 gives RenderException no code of its own.
        assertEquals("RENDER_ERROR", renderCode(new RenderException("x", null), false, 1));
        // Kind 2 reports SPLIT_ERROR, and a CancellationException counts as CANCELED even with the
        // flag clear.
        assertEquals("SPLIT_ERROR", renderCode(new IllegalArgumentException("past the end"), false, 2));
        assertEquals("CANCELED", renderCode(new CancellationException(), false, 2));
    }

    @Test
    public void extractionErrorsMapToNoAudioOrExtractError() {
        // A TranscodeException with this message maps to NO_AUDIO; other errors give
        // EXTRACT_ERROR.
        assertEquals("NO_AUDIO", extractCode(new TranscodeException("No audio track found in video file"), false));
        assertEquals("EXTRACT_ERROR", extractCode(new IllegalStateException(), false));
        // The cancel flag wins over the exception here too.
        assertEquals("CANCELED", extractCode(new TranscodeException("none"), true));
    }

    @Test
    public void aRequestIsAnsweredOnce() {
        ErrorReporter reporter = new ErrorReporter(result);
        plugin.pendingErrorReporters.put("r", reporter);
        // The byte result answers first, so both the later failure and the direct reportError must
        // be ignored.
        new ByteResultTask(plugin, "r", new byte[]{1}, 0).run();
        new FailureTask(plugin, "r", new IllegalStateException(), 0).run();
        ErrorReporter.reportError(reporter, "RENDER_ERROR", "late");
        assertEquals(List.of("success"), codes);
    }
}
