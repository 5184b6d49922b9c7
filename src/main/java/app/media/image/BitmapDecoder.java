package app.media.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Image decoding for stop-motion frames. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** The image's size from its header, or null when it can't be read. */
    public static ImageSize readSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0 ? new ImageSize(options.outWidth, options.outHeight) : null;
    }

    /**
     * The image decoded and scaled, keeping its aspect ratio, to the least size that covers width x
     * height (the fit to that size is the presentation's), or null when it can't be decoded.
     */
    public static Bitmap decode(String path, int width, int height, BitmapFactory.Options options) {
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        float scale = Math.max((float) width / decoded.getWidth(), (float) height / decoded.getHeight());
        width = Math.round(decoded.getWidth() * scale);
        height = Math.round(decoded.getHeight() * scale);
        if (decoded.getWidth() == width && decoded.getHeight() == height) {
            return decoded;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }
}
