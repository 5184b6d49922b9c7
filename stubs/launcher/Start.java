// Host stand-in: the start command's entry point (not a test).
package launcher;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Boots the app under Robolectric from the manifest's launcher activity and reads commands from
 * standard input (see {@link Console}). JUnit's runner is only the way into a Robolectric sandbox.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("host failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The session in the sandbox: boot, then one command per input line until the input ends. */
    @RunWith(RobolectricTestRunner.class)
    @org.robolectric.annotation.Config(shadows = {DeviceExtractor.class, DeviceRetriever.class, DeviceScanner.class, DeviceCodec.class,
            DeviceGl.class, DeviceGl.Texture.class, DeviceBitmapFactory.class})
    public static final class Session {
        @Test
        public void run() throws Exception {
            Console console = new Console(System.out);
            console.boot();
            console.run(System.in);
        }
    }
}
