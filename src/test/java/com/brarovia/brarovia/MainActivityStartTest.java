package com.brarovia.brarovia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import launcher.Console;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the host boots MainActivity from the manifest and Dart-side calls reach its channels. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void startAnswersChannelCallsThroughMainActivity() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Console console = new Console(new PrintStream(bytes, true, "UTF-8"));
        console.boot();
        console.execute("call brarovia/camera isSupported");
        console.execute("call brarovia/live capabilities");
        console.execute("call brarovia/media_picker other");
        console.execute("screen");

        List<String> lines = Arrays.asList(bytes.toString(StandardCharsets.UTF_8.name()).split("\n"));
        assertEquals("started com.brarovia.brarovia.MainActivity", lines.get(0));
        assertEquals("#1 brarovia/camera isSupported -> true", lines.get(1));
        assertEquals("#2 brarovia/live capabilities -> {\"backgroundBlur\": false, \"faceBeauty\": false}", lines.get(2));
        assertEquals("#3 brarovia/media_picker other -> notImplemented", lines.get(3));
        assertEquals("screen: com.brarovia.brarovia.MainActivity", lines.get(4));
    }
}
