/*
 * Drives the image_picker channel end to end on a plain FlutterActivity host. pick sends a method
 * from the Dart side and returns the activity the plugin started, and finish gives that activity a
 * result and waits for the answer. The activity, its messenger and a queue of replies are shared,
 * so each pick is finished before the next reply is read. Tests cover gallery copies into the
 * cache, camera captures written to the EXTRA_OUTPUT file, resizing only when size options are
 * given, multi-selection, cancellation and an unreadable uri, with DeviceScanner shadowed for the
 * whole class.
 */
package imagepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import dartexec.DartMessenger;
import embedding.FlutterActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import launcher.DeviceScanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import t6.q_2;

/** image_picker as the Dart side uses it: a pick call, the system activity's result, the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceScanner.class)
public class ImagePickerPluginTest {
    /** The host activity: the stand-in FlutterActivity as it is. */
    public static final class HostActivity extends FlutterActivity {
    }

    /**
     * Built and set up during construction, so each test gets its own host and engine.
     */
    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    private final DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;
    /**
     * Replies can come after the result is delivered, and a blocking queue lets finish wait for
     * them.
     */
    private final BlockingQueue<Object> replies = new LinkedBlockingQueue<>();

    /** Calls a picker method from Dart and returns the activity it started. */
    private ShadowActivity.IntentForResult pick(String method, Map<String, Object> args) {
        messenger.sendFromDart(PickerSettings.CHANNEL, new q_2(method, args), replies::add);
        // No answer may arrive before the started activity returns its result.
        assertTrue(replies.isEmpty());
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The system activity finishes; the answer the Dart side then gets. */
    private Object finish(ShadowActivity.IntentForResult started, int resultCode, Intent data) throws Exception {
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        // Waits up to ten seconds so copying or resizing can finish; a timeout leaves null, which
        // fails the next check.
        Object reply = replies.poll(10, TimeUnit.SECONDS);
        assertTrue("no reply", reply instanceof List);
        // A successful answer is a list whose first element is the result: a list of paths, or
        // null.
        return ((List<?>) reply).get(0);
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Each file gets its own temp directory, so names like photo.jpg stay as given and can be
        // compared with the copy's name.
        File file = new File(Files.createTempDirectory("gallery").toFile(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static void writeImage(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank bitmap of the given size as JPEG at quality 90, which the decoder can
            // read back at that size.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void galleryPickIsAnsweredWithALocalCopyThroughTheActivityResult() throws Exception {
        File photo = file("photo.jpg", new byte[] {1, 2, 3});

        // Source 1 takes the gallery branch: a GET_CONTENT request for images.
        ShadowActivity.IntentForResult started = pick("pickImage", Map.of("source", 1));
        assertEquals(PickerSettings.REQUEST_PICK_IMAGE, started.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        List<?> paths = (List<?>) finish(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        File copy = new File((String) paths.get(0));
        assertEquals(1, paths.size());
        // The answer is a copy in the cache dir, not the picked file, and it keeps the original
        // name and bytes.
        assertNotEquals(photo, copy);
        assertEquals("photo.jpg", copy.getName());
        assertTrue(copy.getPath().startsWith(activity.getCacheDir().getPath()));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void cameraCaptureIsScannedResizedWithOptionsAndAnswered() throws Exception {
        ShadowActivity.IntentForResult started = pick("pickImage", Map.of("source", 0, "maxWidth", 50));
        assertEquals(PickerSettings.REQUEST_CAMERA_IMAGE, started.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The plugin names the capture file in EXTRA_OUTPUT; writing an image there stands in for
        // the camera's capture.
        File shot = new File(((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writeImage(shot, 200, 100);

        // The result carries no data, so the plugin has to find the capture through the file it
        // named.
        String path = (String) ((List<?>) finish(started, Activity.RESULT_OK, null)).get(0);

        // The resized image sits beside the capture with a "scaled_" prefix, and the capture
        // itself is deleted.
        assertEquals(new File(shot.getParentFile(), "scaled_" + shot.getName()).getPath(), path);
        assertFalse(shot.exists());
        Bitmap resized = BitmapFactory.decodeFile(path);
        // A 200x100 shot limited to width 50 keeps its 2:1 ratio, so it becomes 50x25.
        assertEquals(Arrays.asList(50, 25), Arrays.asList(resized.getWidth(), resized.getHeight()));
    }

    @Test
    public void capturesAndPicksAreResizedOnlyWhenOptionsAsk() throws Exception {
        ShadowActivity.IntentForResult started = pick("pickImage", Map.of("source", 0));
        File shot = new File(((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writeImage(shot, 200, 100);
        // With no size options, the capture's own path is returned and the file is kept.
        assertEquals(Collections.singletonList(shot.getPath()), finish(started, Activity.RESULT_OK, null));
        assertTrue(shot.exists());

        // A media pick with options resizes the image and leaves the video as it is.
        File image = file("a.jpg", new byte[0]);
        writeImage(image, 200, 100);
        File video = file("b.mp4", new byte[] {7});
        // maxHeight 10 on the 200x100 image gives a 20x10 result, whose width is checked below.
        started = pick("pickMedia", Map.of("allowMultiple", true, "maxHeight", 10));
        assertTrue(started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent data = new Intent();
        // Two clip items, the image and then the video, as a multi-select returns them.
        data.setClipData(ClipData.newRawUri(null, Uri.fromFile(image)));
        data.getClipData().addItem(new ClipData.Item(Uri.fromFile(video)));
        List<?> paths = (List<?>) finish(started, Activity.RESULT_OK, data);
        // The order follows the clip items, and only the image gets the scaled_ prefix.
        assertEquals(Arrays.asList("scaled_a.jpg", "b.mp4"),
                Arrays.asList(new File((String) paths.get(0)).getName(), new File((String) paths.get(1)).getName()));
        assertEquals(20, BitmapFactory.decodeFile((String) paths.get(0)).getWidth());
    }

    @Test
    public void multiPickAnswersEveryFileAndACancelledOrUnreadablePickIsNotAnError() throws Exception {
        File first = file("one.mp4", new byte[] {1});
        File second = file("two.mp4", new byte[] {2});
        ShadowActivity.IntentForResult started = pick("pickMultiVideo", null);
        assertEquals("video/*", started.intent.getType());
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri(null, Uri.fromFile(first)));
        data.getClipData().addItem(new ClipData.Item(Uri.fromFile(second)));
        List<?> paths = (List<?>) finish(started, Activity.RESULT_OK, data);
        assertEquals(2, paths.size());
        // The second path holds the second file's byte, so the order of the clip items is kept.
        assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File((String) paths.get(1)).toPath()));

        // A canceled gallery pick and a canceled capture both answer null rather than an error.
        assertEquals(null, finish(pick("pickVideo", Map.of("source", 1)), Activity.RESULT_CANCELED, null));
        assertEquals(null, finish(pick("pickImage", Map.of("source", 0)), Activity.RESULT_CANCELED, null));

        // A uri that can't be read fails the pick with the kind's error.
        shadowOf(activity).receiveResult(pick("pickVideo", Map.of("source", 1)).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(first.getParent(), "gone.mp4"))));
        assertEquals(Arrays.asList("no_valid_video_uri", "Cannot find the selected video.", null),
                replies.poll(10, TimeUnit.SECONDS));
    }
}
