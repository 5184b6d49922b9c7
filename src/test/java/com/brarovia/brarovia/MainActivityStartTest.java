/*
 * Drives the app through a Console that boots MainActivity and runs text commands. Each event,
 * channel call and reply is printed as a line into a byte buffer, and each test reads that buffer
 * back by index. run is the one entry point, and it boots before any command runs, so the start
 * line and the locale message always come first and calls are numbered in the order issued. The
 * tests check channel replies, an image capture answered after a scan, webview callbacks sent on
 * to Dart, and frame counts while a processor is attached and then detached.
 */
package com.brarovia.brarovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import launcher.Console;
import launcher.DeviceScanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: the host boots MainActivity from the manifest and Dart-side calls reach its channels. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    /**
     * Collects everything the console prints during one test; JUnit makes a new instance for each
     * test, so every test starts with an empty buffer.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    private List<String> run(String... commands) throws Exception {
        Console console = new Console(new PrintStream(bytes, true, "UTF-8"));
        console.boot();
        for (String command : commands) {
            console.execute(command);
        }
        // Decodes the whole buffer as UTF-8 and splits it on newlines, so index 0 is the first
        // printed line.
        return Arrays.asList(bytes.toString(StandardCharsets.UTF_8.name()).split("\n"));
    }

    @Test
    public void startAnswersChannelCallsThroughMainActivity() throws Exception {
        List<String> lines = run("call brarovia/camera isSupported", "call brarovia/live capabilities",
                "call brarovia/media_picker other", "screen");
        assertEquals("started com.brarovia.brarovia.MainActivity", lines.get(0));
        // The engine's locales, sent before the console listened, reach Dart once it does.
        assertEquals("<- flutter/localization setLocale [\"en\", \"US\", \"\", \"\"]", lines.get(1));
        // Replies are numbered from #1 in the order run executes the calls, after the two start
        // lines.
        assertEquals("#1 brarovia/camera isSupported -> true", lines.get(2));
        assertEquals("#2 brarovia/live capabilities -> {\"backgroundBlur\": false, \"faceBeauty\": false}", lines.get(3));
        assertEquals("#3 brarovia/media_picker other -> notImplemented", lines.get(4));
        assertEquals("screen: com.brarovia.brarovia.MainActivity", lines.get(5));
    }

    @Test
    @Config(shadows = DeviceScanner.class)
    public void aCameraCaptureIsAnsweredWithItsPathOnceScanned() throws Exception {
        // As ImagePickerPluginTest shows, source 0 takes the capture branch of pickImage rather
        // than the gallery.
        String pick = "call plugins.flutter.io/image_picker_android pickImage {\"source\": 0}";
        // The same pick is issued twice: answered ok, its reply is a one-element list holding a
        // jpg path in the cache; answered canceled, its reply is null.
        List<String> lines = run(pick, "answer ok", pick, "answer canceled");
        // The digits in the file name vary, so a regex checks only the cache location and the
        // name's shape, with the full line list as the failure message.
        assertTrue(lines.toString(), lines.get(4).matches(
                "#1 plugins.flutter.io/image_picker_android pickImage -> \\[\".*/cache/image_picker\\d+\\.jpg\"]"));
        assertEquals("#2 plugins.flutter.io/image_picker_android pickImage -> null", lines.get(7));
    }

    @Test
    public void clientCertificateAndLinkRequestsReachDart() throws Exception {
        // Prefix shared by the constructor message sent in and the callbacks expected out.
        String api = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
        // The constructor registers a WebViewClient under id 7, which the two webview commands
        // after it address.
        List<String> lines = run("send " + api + "pigeon_defaultConstructor [7]",
                "webview 7 onReceivedClientCertRequest [\"example.com\", 443]",
                "webview 7 shouldOverrideUrlLoading [\"https://example.com/next\"]");
        // Only the prefix is checked, because the argument that follows starts with an
        // "app.bridge." value that is not fixed.
        assertTrue(lines.get(4), lines.get(4).startsWith("<- " + api + "onReceivedClientCertRequest [\"app.bridge."));
        assertTrue(lines.get(6), lines.get(6).startsWith("<- " + api + "requestLoading [\"app.bridge."));
    }

    @Test
    public void aTrackCamerasFramesAreGradedWhileTheBeautyProcessorIsAttached() throws Exception {
        // Attach and apply come before the first screen, and detach comes before the last two,
        // giving three count samples.
        List<String> lines = run("track cam1", "call brarovia/live attach {\"trackId\": \"cam1\"}",
                "call brarovia/live apply {\"filter\": {\"contrast\": 1.2}}", "screen",
                "call brarovia/live detach {\"trackId\": \"cam1\"}", "screen", "screen");
        List<int[]> counts = new ArrayList<>();
        for (String line : lines) {
            // Lines that are not a count line for cam1 are skipped, so counts holds one entry per
            // screen, in order.
            Matcher count = Pattern.compile("track cam1: (\\d+) frames delivered, (\\d+) processed").matcher(line);
            if (count.matches()) {
                counts.add(new int[] {Integer.parseInt(count.group(1)), Integer.parseInt(count.group(2))});
            }
        }
        // More graded than the processor's four framebuffers: released frames gave theirs back.
        assertTrue(counts.get(0)[1] > 4);
        // Detached, the frames go on untouched.
        assertEquals(counts.get(1)[1], counts.get(2)[1]);
        // Between the two detached screens, delivered frames keep growing while the processed
        // count stays the same.
        assertTrue(counts.get(2)[0] > counts.get(1)[0]);
    }
}
