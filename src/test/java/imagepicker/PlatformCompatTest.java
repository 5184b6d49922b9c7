/*
 * Checks PlatformCompat's typed extra getters on an Intent and a Bundle: each one gives back the
 * stored value when its key holds the expected type, and null when the key is absent or holds
 * another type. All the values are put and read in memory, on one intent and one bundle.
 */
package imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dexterous.flutterlocalnotifications.ForegroundServiceStartParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK 33+ typed wrappers on SDK 35. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCompatTest {
    @Test
    public void typedExtrasComeBackOnlyUnderTheirTypes() {
        Intent intent = new Intent();
        // An intent with no extras gives null instead of throwing.
        assertNull(PlatformCompat.getForegroundServiceParameter(intent));
        ForegroundServiceStartParameter parameter = new ForegroundServiceStartParameter();
        intent.putExtra("com.dexterous.flutterlocalnotifications.ForegroundServiceStartParameter", parameter);
        ComponentName chosen = new ComponentName("a.b", "a.b.C");
        intent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen);
        // The "notification" key holds a Uri, not the type getNotificationExtra reads, so that
        // getter must return null.
        intent.putExtra("notification", Uri.parse("content://not/a/notification"));
        // assertSame shows the getter hands back the very instance stored, found under its
        // class-name key.
        assertSame(parameter, PlatformCompat.getForegroundServiceParameter(intent));
        assertEquals(chosen, PlatformCompat.getChosenComponent(intent));
        assertNull(PlatformCompat.getNotificationExtra(intent));
        Bundle extras = new Bundle();
        extras.putParcelable("authUri", Uri.parse("https://example.test/auth"));
        // The Bundle getter works the same way, reading a Uri stored under "authUri".
        assertEquals(Uri.parse("https://example.test/auth"), PlatformCompat.getAuthUri(extras));
    }
}
