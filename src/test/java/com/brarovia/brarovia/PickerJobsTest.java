/*
 * Exercises the media picker and document picker jobs through the channel calls Dart makes. Tests
 * either script a Console or build MainActivity and BraroviaMediaPickerActivity directly under
 * Robolectric and feed them activity results. Each test starts from the MediaStoreProvider that
 * seedMedia installs, filled with console "media" commands or with media.add. Answers are read
 * back from the console's "#n ... -> reply" lines through reply(n), or from the picker's result
 * intent through paths, and the copied files are then read to check their bytes.
 */
package com.brarovia.brarovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import launcher.Console;
import launcher.MediaStoreProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import t6.q_2;

/** The media picker (A1, A6) and document picker (A2) jobs, called as the Dart side does. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {
    /**
     * Shared sink for console output, read by lines and reply.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Installed before each test; tests add items through it and pass the returned uris to "answer
     * ok" commands.
     */
    private MediaStoreProvider media;

    @Before
    public void seedMedia() {
        media = MediaStoreProvider.install(app);
    }

    @Test
    public void mediaPickRepliesTheCopyOfTheTappedItem() throws Exception {
        Console console = console("media image beach.jpg", "media image dog.jpg", "media video party.mp4 65000",
                "media file report.pdf", "call brarovia/media_picker pick {\"selectionLimit\": 1}", "screen", "tap Video 1");

        List<String> lines = lines();
        // The picker's grid is printed on the lines right after this screen header, so the six
        // lines that follow are read from this index.
        int screen = lines.indexOf("screen: com.brarovia.brarovia.BraroviaMediaPickerActivity");
        // camera tile first, then newest first, only images and videos, the video with its duration
        assertEquals(Arrays.asList("  Camera", "  [Video 1]", "  1:05", "  [Photo 2]", "  [Photo 3]", "  Brarovia"),
                lines.subList(screen + 1, screen + 7));
        // reply(1) is the pick call's answer; tapping the single video gives exactly one path.
        String path = onlyPath(reply(1));
        // The digits vary; the "_3" suffix lines up with party.mp4 being the third item seeded.
        assertTrue(path, path.matches(".*/cache/\\d+_3\\.mp4"));
        // The copy holds the text of party.mp4's seed command, which shows that the tapped video's
        // bytes were copied.
        assertEquals("video party.mp4\n", read(path));
    }

    @Test
    public void cameraTileRepliesTheCopiedClipAsVideo() throws Exception {
        // Both permissions are granted, so the picker lists media and the camera tile can open the
        // camera.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> replies = new ArrayList<>();
        List<Map<String, Object>> filters = Collections.singletonList(Collections.singletonMap("id", "warm"));
        // Sends pick straight through the engine's messenger with only a filters argument; the
        // reply is added to replies once MainActivity gets the picker's result.
        main.getFlutterEngine().getDartExecutor().binaryMessenger.sendFromDart("brarovia/media_picker",
                new q_2("pick", Collections.singletonMap("filters", filters)), replies::add);
        // The pick is an activity started for result; with no selection limit in the call, the
        // expected limit is 10 and multiple selection is off.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(8021, pick.requestCode);
        assertEquals(BraroviaMediaPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertFalse(pick.intent.getBooleanExtra("allow_multiple", true));
        assertEquals(10, pick.intent.getIntExtra("selection_limit", 0));

        BraroviaMediaPickerActivity picker = picker(pick.intent);
        // Child 0 is the camera tile; the looper is idled so the work the click posts runs before
        // the started activity is read.
        picker.grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(BraroviaCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The filters from the Dart call pass through to the camera unchanged, and front is false.
        assertEquals(filters, camera.getSerializableExtra("filters"));
        assertFalse(camera.getBooleanExtra("front", true));
        shadowOf(picker).receiveResult(camera, Activity.RESULT_CANCELED, new Intent());
        // A canceled capture leaves the picker open for another choice.
        assertFalse(picker.isFinishing());

        Uri clip = media.add("video", "clip_1.mp4", 2000, "clip".getBytes(StandardCharsets.UTF_8));
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(clip));
        // Hands the picker's own result code and intent back to MainActivity, which completes the
        // Dart reply.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The reply is a list whose first element is the list of paths, here holding only the
        // clip's copy.
        String path = (String) ((List<?>) ((List<?>) replies.get(0)).get(0)).get(0);
        assertTrue(path, path.endsWith("_1.mp4"));
        assertEquals("clip", read(path));
    }

    @Test
    public void deniedPermissionsBackAndNoStreamReplyAnEmptyList() throws Exception {
        // With no media permission granted, the picker finishes at once with an empty list.
        assertEquals(Collections.emptyList(), paths(picker(null)));

        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        BraroviaMediaPickerActivity picker = picker(null);
        // Video access is granted but the camera is denied, so tapping the camera tile ends the
        // pick with an empty list.
        picker.grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), paths(picker));

        picker = picker(null);
        // Back also ends with RESULT_OK and an empty list, which paths checks, not with a canceled
        // result.
        picker.onBackPressed();
        assertEquals(Collections.emptyList(), paths(picker));

        media.add("image", "gone.jpg", 0, null);
        picker = picker(null);
        // Child 1 is the first media item after the camera tile; gone.jpg was added with no bytes,
        // and picking it gives an empty list.
        picker.grid.getChildAt(1).performClick();
        assertEquals(Collections.emptyList(), paths(picker));
    }

    @Test
    public void documentPickCopiesTheChosenDocumentAndAnswersAnEarlierPickNull() throws Exception {
        Uri report = media.add("file", "docs/report.pdf", 0, "%PDF".getBytes(StandardCharsets.UTF_8));
        // Two picks are issued before one answer: the first call is answered null, and only the
        // second gets the document.
        console("call brarovia/document_picker pick", "call brarovia/document_picker pick", "answer ok " + report);

        assertEquals("null", reply(1));
        String path = reply(2).replace("\"", "");
        // The copy goes into acme-documents under the cache, named with digits and the last
        // segment of the display name, so "docs/" is dropped.
        assertTrue(path, path.matches(".*/cache/acme-documents/\\d+-report\\.pdf"));
        assertEquals("%PDF", read(path));
    }

    @Test
    public void aDocumentPickedWhileTheMediaPickerIsOpenAnswersItsOwnCall() throws Exception {
        Uri report = media.add("file", "report.pdf", 0, "%PDF".getBytes(StandardCharsets.UTF_8));
        // The document pick starts while the media picker is still open; the answer goes to the
        // document call, and back then closes the media picker, which replies an empty list.
        console("call brarovia/media_picker pick", "call brarovia/document_picker pick", "answer ok " + report, "back");

        assertTrue(reply(2), reply(2).matches("\".*/acme-documents/\\d+-report\\.pdf\""));
        assertEquals("[]", reply(1));
    }

    @Test
    public void documentNamesFallBackToDocumentAndNoDataOrStreamAnswersNull() throws Exception {
        // A display name that is a single space is treated as no name at all.
        Uri blank = media.add("file", " ", 0, "blank".getBytes(StandardCharsets.UTF_8));
        File plain = File.createTempFile("plain", null);
        Files.write(plain.toPath(), "plain".getBytes(StandardCharsets.UTF_8));
        Uri empty = media.add("file", "empty.pdf", 0, null);
        // Four picks in turn: a blank name, a plain file uri, an ok answer with no uri, and an
        // item with no bytes.
        console("call brarovia/document_picker pick", "answer ok " + blank,
                "call brarovia/document_picker pick", "answer ok " + Uri.fromFile(plain),
                "call brarovia/document_picker pick", "answer ok",
                "call brarovia/document_picker pick", "answer ok " + empty);

        assertTrue(reply(1), reply(1).matches("\".*/acme-documents/\\d+-document\""));
        assertEquals("blank", read(reply(1).replace("\"", "")));
        // A file uri without a display name also falls back to the name "document".
        assertTrue(reply(2), reply(2).matches("\".*/acme-documents/\\d+-document\""));
        assertEquals("null", reply(3));
        // An ok answer with no uri and an item whose stream can't be read both answer null.
        assertEquals("null", reply(4));
    }

    /**
     * Boots a console that writes into output, then runs each command in order, so the reply lines
     * are all printed before the test reads them.
     */
    private Console console(String... commands) throws Exception {
        Console console = new Console(new PrintStream(output, true, "UTF-8"));
        console.boot();
        for (String command : commands) {
            console.execute(command);
        }
        return console;
    }

    /**
     * Decodes everything printed so far, so a later call also sees later output.
     */
    private List<String> lines() {
        return Arrays.asList(new String(output.toByteArray(), StandardCharsets.UTF_8).split("\n"));
    }

    /** The reply printed for the n-th call. */
    private String reply(int n) {
        for (String line : lines()) {
            // The trailing space keeps "#1" from matching "#10" and above.
            if (line.startsWith("#" + n + " ")) {
                // Skips the four characters of " -> " so only the reply text is returned.
                return line.substring(line.indexOf(" -> ") + 4);
            }
        }
        throw new AssertionError("no reply #" + n + " in " + lines());
    }

    private static String onlyPath(String json) {
        // Requires exactly one quoted string inside brackets, then strips the leading [" and the
        // trailing "].
        assertTrue(json, json.matches("\\[\"[^\"]+\"]"));
        return json.substring(2, json.length() - 2);
    }

    private BraroviaMediaPickerActivity picker(Intent intent) {
        // With no intent given, the picker starts as a standalone activity with no extras.
        Intent start = intent != null ? intent : new Intent(app, BraroviaMediaPickerActivity.class);
        // setup runs the activity through create, start and resume; idling the main looper then
        // lets posted loading finish before the grid is read.
        BraroviaMediaPickerActivity picker = Robolectric.buildActivity(BraroviaMediaPickerActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static List<String> paths(BraroviaMediaPickerActivity picker) {
        // Every outcome checked here, including denial, back and unreadable items, must finish
        // with RESULT_OK and a non-null paths list.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> paths = shadowOf(picker).getResultIntent().getStringArrayListExtra("paths");
        assertNotNull(paths);
        return paths;
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }
}
