/*
 * Immutable pair of the delegate and a request type that ScanCompletedListener branches on.
 */
package imagepicker;

public final class ScanRequest {
    public final int requestType;
    public final ImagePickerDelegate picker;

    public ScanRequest(ImagePickerDelegate delegate, int requestType) {
        this.requestType = requestType;
        this.picker = delegate;
    }

}
