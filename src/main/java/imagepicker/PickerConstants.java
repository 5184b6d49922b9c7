/*
 * Exposes the shared PickerSettings.handler instance as an interface constant.
 */
package imagepicker;

public interface PickerConstants {
    PickerSettings handler = PickerSettings.handler;
}
