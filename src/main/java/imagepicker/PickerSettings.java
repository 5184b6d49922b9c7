package imagepicker;

/**
 * The image picker's constants (the companion of PickerConstants, whose single instance is
 * handler): its channel, the request code of each pick and where a pending capture is remembered.
 */
public final class PickerSettings {
    public static final PickerSettings handler = new PickerSettings();

    public static final String CHANNEL = "plugins.flutter.io/image_picker_android";
    public static final int REQUEST_PICK_IMAGE = 2342;
    public static final int REQUEST_CAMERA_IMAGE = 2343;
    public static final int REQUEST_PICK_MULTI_IMAGE = 2346;
    public static final int REQUEST_PICK_MEDIA = 2347;
    public static final int REQUEST_PICK_VIDEO = 2352;
    public static final int REQUEST_CAMERA_VIDEO = 2353;
    public static final int REQUEST_PICK_MULTI_VIDEO = 2354;
    /** The preferences (and key) MediaScanTask reads the capture uri from when the delegate lost it. */
    public static final String PREFERENCES = "flutter_image_picker_shared_preference";
    public static final String PENDING_IMAGE_URI = "flutter_image_picker_pending_image_uri";

    private PickerSettings() {
    }
}
