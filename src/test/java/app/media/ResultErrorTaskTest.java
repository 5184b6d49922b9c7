/*
 * Checks that each kind of failure reaches the Dart caller with its own error code. A handler on
 * the "editor" channel does not answer on its own: for each call it posts a ResultErrorTask to the
 * main looper, carrying the same exception and the call's integer argument as the kind. Three
 * calls go out with kinds 0, 1 and 2, and their replies are checked once the looper runs.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import dartexec.DartMessenger;
import methodchannel.MethodChannel;
import t6.q_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Failures posted to the main thread reach the Dart caller with the code of their kind. */
@RunWith(RobolectricTestRunner.class)
public class ResultErrorTaskTest {
    @Test
    public void eachKindAnswersItsErrorCode() {
        DartMessenger messenger = new DartMessenger();
        Handler main = new Handler(Looper.getMainLooper());
        // The result is handed over and the task is only posted, so nothing can reply until the
        // main looper runs the queued tasks.
        new MethodChannel(messenger, "editor").setMethodCallHandler((call, result) ->
                main.post(new ResultErrorTask((E5.k_2) result, new IllegalStateException("broken"), (Integer) call.b)));
        List<Object> replies = new ArrayList<>();
        for (int kind = 0; kind < 3; kind++) {
            messenger.sendFromDart("editor", new q_2("run", kind), replies::add);
        }
        // No reply yet proves that the answer comes from the posted task, not from the handler
        // itself.
        assertEquals(0, replies.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Replies keep send order: kind 0 is METADATA_ERROR, 1 is THUMBNAIL_ERROR and 2 is
        // AUDIO_CHECK_ERROR, each carrying the exception's message and null details.
        assertEquals(List.of(Arrays.asList("METADATA_ERROR", "broken", null),
                Arrays.asList("THUMBNAIL_ERROR", "broken", null),
                Arrays.asList("AUDIO_CHECK_ERROR", "broken", null)), replies);
    }
}
