/*
 * Builds MainActivity, takes the platform view factory it registered under
 * "brarovia/screenshot_brand_share", and creates a view to check the creation params it kept and
 * what a tap sends to Dart. A listener on the messenger records each outgoing message as its
 * channel together with the message's a and b fields.
 */
package sharing;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import app.camera.render.ActionIconView;
import com.brarovia.brarovia.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import t6.q_2;

/** The brand-share platform view MainActivity registers: its icon and the tap sent to Dart. */
@RunWith(RobolectricTestRunner.class)
public class BrandShareViewFactoryTest {
    @Test
    public void aCreatedViewShowsItsIconAndATapSendsItsActionOnTheViewsChannel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> sent = new ArrayList<>();
        activity.getFlutterEngine().getDartExecutor().binaryMessenger.setDartListener((channel, message) ->
                sent.add(List.of(channel, ((q_2) message).a, ((q_2) message).b)));
        sent.clear(); // the engine's setLocale at start
        // View id 7 becomes the suffix of the per-view channel that the taps are sent on.
        ActionIconView view = (ActionIconView) activity.getFlutterEngine().getPlatformViewsController().getRegistry().get("brarovia/screenshot_brand_share")
                .create(activity, 7, Map.of("action", "more", "backgroundColor", 0xFF112233, "iconColor", 0xFFFFFFFF))
                .getView();
        assertEquals("more", view.action);
        assertEquals(0xFF112233, view.backgroundColor);
        assertEquals(0xFFFFFFFF, view.iconColor);
        // The content description is the action's label, "More" for "more".
        assertEquals("More", view.getContentDescription());

        // Gives the view bounds, so the touch at (1, 1) lands inside it.
        view.layout(0, 0, 100, 100);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A press alone sends nothing; the action goes only once the touch is released.
        assertEquals(List.of(), sent);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(List.of(List.of("brarovia/screenshot_brand_share_7", "onAction", "more")), sent);
        // A click without a touch, as a screen reader makes, acts too.
        view.performClick();
        assertEquals(2, sent.size());
    }
}
