// Host stand-in: Robolectric's BitmapFactory shadow, decoding no bitmap for a path with no file as a device does.
package launcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/** decodeFile of a path with no file answers null (the host's would make a bitmap); others decode as Robolectric does. */
@Implements(BitmapFactory.class)
public class DeviceBitmapFactory extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFile(String path) {
        return decodeFile(path, null);
    }

    @Implementation
    protected static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        return new File(path).isFile() ? ShadowBitmapFactory.decodeFile(path, options) : null;
    }
}
