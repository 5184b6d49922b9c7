/*
 * Runs AudioExtractTask synchronously against files whose tracks are faked on
 * ShadowMediaExtractor. It records the task's progress, done and error callbacks into lists. The
 * main looper is idled after each run, so posted callbacks land before the assertions.
 */
package app.audio.wav;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import app.media.RequestRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import transcode.MediaTranscodeRequest;

/** Audio extraction from the probe through the transcode to its delivered output. */
@RunWith(RobolectricTestRunner.class)
public class AudioExtractTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<Object> progress = new ArrayList<>();
    private final List<Object> done = new ArrayList<>();
    private final List<Object> errors = new ArrayList<>();

    /**
     * The bytes only make the file exist. The shadow extractor reports a single track with the
     * given mime type for this path, which is all the task's probe sees.
     */
    private File source(String name, String mime, byte[] content) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()), format, new byte[0]);
        return file;
    }

    /**
     * After run returns, idling the main looper flushes the callbacks posted to the handler.
     * Without it the lists could still be empty.
     */
    private void extract(File source, File output, AtomicBoolean cancelled) {
        RequestRecord plugin = new RequestRecord(RuntimeEnvironment.getApplication());
        // A null output path, no start or end and speed 1.0 ask for the whole file at normal
        // speed.
        MediaTranscodeRequest request = new MediaTranscodeRequest(source.getAbsolutePath(), null, null, null, 1.0f);
        new AudioExtractTask(request, plugin, new Handler(Looper.getMainLooper()),
                e -> errors.add(e), cancelled, new AtomicReference<>(), output, p -> progress.add(p),
                new AtomicBoolean(false), bytes -> done.add(bytes)).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFileWithoutAudioIsAnErrorAndACancelledOneNeverStarts() throws Exception {
        // A source whose only track is video/avc yields a TranscodeException rather than output.
        extract(source("v.mp4", "video/avc", new byte[]{9}), new File(folder.getRoot(), "x.m4a"), new AtomicBoolean(false));
        assertTrue(errors.get(0) instanceof TranscodeException);
        // Clearing the errors lets the next case check that nothing at all is reported.
        errors.clear();
        File output = new File(folder.getRoot(), "y.m4a");
        // With the cancelled flag already set, the task reports nothing and never creates the
        // output file.
        extract(source("b.m4a", "audio/mp4a-latm", new byte[]{7}), output, new AtomicBoolean(true));
        assertTrue(done.isEmpty() && errors.isEmpty() && progress.isEmpty());
        assertFalse(output.exists());
    }
}
