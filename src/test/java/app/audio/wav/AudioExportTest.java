package app.audio.wav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import app.media.composition.TrackFormat;
import app.storage.PendingTask;

import exporting.ExportRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import runtime.BooleanHolder;
import runtime.IntHolder;
import runtime.TransformerHolder;

/** The audio export: a transcode to AAC on the main thread, then its segment map; and the muxer's track order. */
@RunWith(RobolectricTestRunner.class)
public class AudioExportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anExportTranscodesTheInputAndReportsOneSegment() throws Exception {
        File input = folder.newFile("in.m4a");
        Files.write(input.toPath(), new byte[]{1, 2, 3});
        File output = new File(folder.getRoot(), "out.m4a");
        ShadowMediaMetadataRetriever.addMetadata(output.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        PendingTask engine = new PendingTask();
        engine.context = RuntimeEnvironment.getApplication();
        List<Object> progress = new ArrayList<>();
        List<Object> done = new ArrayList<>();
        AtomicReference<Object> handle = new AtomicReference<>();
        Thread worker = new Thread(new ExportTask(engine, new ExportRequest(input.getPath(), output.getPath()), new AtomicBoolean(),
                handle, new Handler(Looper.getMainLooper()), progress::add, done::add, done::add));
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handle.get() instanceof CancelHandle);
        assertEquals(List.of(0.99), progress);
        Map<?, ?> result = (Map<?, ?>) done.get(0);
        assertEquals(output.getPath(), result.get("outputPath"));
        assertEquals(1_500_000L, result.get("totalDurationUs"));
        assertEquals(List.of(Map.of("outputStartUs", 0L, "outputDurationUs", 1_500_000L)), result.get("segments"));
        assertEquals(3, output.length());
    }

    @Test
    public void theMuxerTakesTheAudioTrackFirstAndStartsOnceTheVideoFormatIsKnown() throws Exception {
        MediaMuxer muxer = new MediaMuxer(folder.newFile("m.mp4").getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        TransformerHolder audio = new TransformerHolder();
        audio.value = new TrackFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2));
        BooleanHolder started = new BooleanHolder();
        IntHolder audioIndex = new IntHolder();
        audioIndex.value = -1;
        Object videoIndex = new MuxerCallback(audio, muxer, started, audioIndex, 1).invoke(MediaFormat.createVideoFormat("video/avc", 64, 48));
        assertEquals(0, audioIndex.value);
        assertEquals(1, videoIndex);
        assertTrue(started.value);
    }
}
