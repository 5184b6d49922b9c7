/*
 * Immutable pair of a picked file's path and its MIME type.
 */
package imagepicker;

public final class PickedFileInfo {
  public final String mimeType;
  public final String path;

  public PickedFileInfo(String path, String mimeType) {
    this.path = path;
    this.mimeType = mimeType;
  }
}
