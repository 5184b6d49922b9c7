package imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Scales an image file down to a largest width and height and re-encodes it at a quality. */
public final class ImageCompressor {
    /**
     * The path of the resized image, written beside the original as scaled_NAME; the original path
     * when nothing is asked (no bound, quality 100) or the file is not an image it can decode.
     */
    public String compress(String path, Double maxWidth, Double maxHeight, int quality) {
        if (maxWidth == null && maxHeight == null && quality >= 100) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        double width = bitmap.getWidth();
        double height = bitmap.getHeight();
        double scale = 1;
        if (maxWidth != null && width > maxWidth) {
            scale = maxWidth / width;
        }
        if (maxHeight != null && height * scale > maxHeight) {
            scale = maxHeight / height;
        }
        if (scale == 1 && quality >= 100) {
            return path;
        }
        Bitmap scaled = scale == 1 ? bitmap : Bitmap.createScaledBitmap(bitmap,
                Math.max(1, (int) Math.round(width * scale)), Math.max(1, (int) Math.round(height * scale)), true);
        File original = new File(path);
        File out = new File(original.getParentFile(), "scaled_" + original.getName());
        Bitmap.CompressFormat format = original.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(format, quality, stream);
        } catch (IOException e) {
            return path;
        }
        return out.getPath();
    }
}
