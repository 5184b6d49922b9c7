/*
 * Runs the split exporter's progress poller and its delayed time-limit task on Robolectric's main
 * looper, advancing virtual time to trigger each watchdog. Errors and progress values land in
 * recording lists. The test checks that a timed-out half sets its completion flags, leaves no
 * output file and reports a TimeoutException naming the limit in seconds.
 */
package app.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.split.SplitExporter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The split's two watchdogs: a half without progress for the stall time, or past the time limit, ends with a timeout. */
@RunWith(RobolectricTestRunner.class)
public class SplitWatchdogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SplitExporter exporter = new SplitExporter(RuntimeEnvironment.getApplication());
    private final List<Object> errors = new ArrayList<>();
    private final List<Object> progress = new ArrayList<>();

    @Test
    public void aHalfWithoutProgressStallsAndOneOverTheLimitTimesOut() throws Exception {
        l2.F0_2 idle = new l2.D0_2(RuntimeEnvironment.getApplication()).a();
        // Created up front so the assertion below shows that the timeout removed it.
        File output = folder.newFile("end.mp4");
        AtomicBoolean finished = new AtomicBoolean(false);
        AtomicBoolean other = new AtomicBoolean(false);
        // 30_000L is the stall time, which the error message below reports as 30s.
        main.post(new ProgressPoller(other, finished, idle, new transcode.TranscodeProgress(), new AtomicInteger(), progress::add,
                30_000L, main, new AtomicReference<>(), output, exporter, "/none.mp4", 2_000_000L, 1_000_000L, "end",
                1_000_000L, null, true, errors::add));
        // 29 s of virtual time stays under the 30 s stall time, so no error yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(errors.isEmpty());
        // Two more seconds reach 31 s, past the stall time; the first progress value sent is 0.0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0.0, progress.get(0));
        assertTrue(finished.get() && other.get());
        assertFalse(output.exists());
        assertTrue(errors.get(0) instanceof TimeoutException);
        assertTrue(((Throwable) errors.get(0)).getMessage().startsWith("Split export stalled after 30s"));

        File start = folder.newFile("start.mp4");
        AtomicBoolean halfDone = new AtomicBoolean(false);
        // Run directly, not posted; 90_500L ms is the limit, which the message shows as 91s.
        new DelayedTask(halfDone, 90_500L, new AtomicBoolean(), new AtomicReference<>(), idle, start, main, new AtomicInteger(40),
                exporter, "/none.mp4", 1_000_000L, 0L, "start", 1_000_000L, "video/avc", true, errors::add).run();
        // Runs whatever the task posted to main before the flag and file are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(halfDone.get());
        assertFalse(start.exists());
        assertTrue(((Throwable) errors.get(1)).getMessage().startsWith("Split export timed out after 91s"));
    }
}
